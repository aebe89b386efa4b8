package com.company.product.services.deploy.ssh.call;

import ch.ethz.ssh2.Connection;

import com.company.product.services.core.progress.StopListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Wrapper over all request parameters; all calls to execute are wrapped in that struct.
 */
public class ExecuteRequest {

  public enum SUDO_MODE {
    SKIP,                 // sudo is not used
    USE_NO_PASSWORD,      // sudo is used without password
    USE_WITH_PASSWORD,    // each operation is performed using sudo with provided password
  }

  /**
   * Holds a template request. Each build() copies it, so later setter calls change only requests
   * built afterwards.
   */
  public static class Builder {
    private final ExecuteRequest request;

    // this parameters will be used in reset() call every time
    private SUDO_MODE sudoModeDefault = SUDO_MODE.USE_NO_PASSWORD;
    private String sudoPasswordDefault = null;
    private boolean useBashDefault = true;

    public Builder() {
      request = new ExecuteRequest();
      // Fills every field from the defaults. Connection and stop listener stay null until set.
      reset();
    }

    /**
     * Reset all parameters except connection, stop listener and pre-defined defaults set using setXXXDefault methods
     */
    public Builder reset() {
      request.securitySensitiveCommand = false;
      request.maxExecTimeout = 6 * 60 * 60 * 1000; // 6 hours
      request.sudoMode = sudoModeDefault;
      request.sudoPassword = sudoPasswordDefault;
      request.useBash = useBashDefault;
      request.useCommandWrap = true;
      request.ignoreStdout = false;
      // null means no extra success exit codes.
      request.additionalSuccessExitCodes = null;

      return this;
    }

    /**
     * Build request with parameters:
     *
     * @param command               - command to execute.
     */
    public ExecuteRequest build(String command) {
      // A fresh request per call, so requests built earlier keep their settings when the builder
      // changes.
      final ExecuteRequest newRequest = new ExecuteRequest();

      // update request settings
      newRequest.command = command;
      newRequest.securitySensitiveCommand = request.securitySensitiveCommand;
      // Connection and stop listener are shared by reference across all built requests.
      newRequest.connection = request.connection;
      newRequest.stopListener = request.stopListener;
      newRequest.useCommandWrap = request.useCommandWrap;
      newRequest.ignoreStdout = request.ignoreStdout;
      newRequest.sudoMode = request.sudoMode;
      newRequest.sudoPassword = request.sudoPassword;
      newRequest.useBash = request.useBash;
      newRequest.maxExecTimeout = request.maxExecTimeout;
      // Copied so that changing the set given to the builder does not alter requests already
      // built. null stays null.
      newRequest.additionalSuccessExitCodes = request.additionalSuccessExitCodes == null ? null : new HashSet<Integer>(request.additionalSuccessExitCodes);

      return newRequest;
    }

    /**
     * Set sudo mode used by default. when reset() called - it will bring back this values.
     */
    public Builder setSudoModeDefault(SUDO_MODE sudoModeDefault) {
      // This and the other setXXXDefault methods take effect only on the next reset(). The current
      // template keeps its values until then.
      this.sudoModeDefault = sudoModeDefault;
      return this;
    }

    /**
     * Set sudo password used by default. when reset() called - it will bring back this values.
     */
    public Builder setSudoPasswordDefault(String sudoPasswordDefault) {
      this.sudoPasswordDefault = sudoPasswordDefault;
      return this;
    }

    /**
     * Set use bash mode. when reset() called - it will bring back this values.
     */
    public Builder setUseBashDefault(boolean useBashDefault) {
      this.useBashDefault = useBashDefault;
      return this;
    }

    /**
     * Set of additional exit codes to be treated as success.
     */
    public Builder setAdditionalSuccessExitCodes(Set<Integer> additionalSuccessExitCodes) {
      // The set is kept by reference until build() copies it, so changes made to it before build()
      // are picked up.
      request.additionalSuccessExitCodes = additionalSuccessExitCodes;
      return this;
    }

    public Builder setUseCommandWrap(boolean useCommandWrap) {
      request.useCommandWrap = useCommandWrap;
      return this;
    }

    public Builder setSecuritySensitiveCommand(boolean securitySensitiveCommand) {
      request.securitySensitiveCommand = securitySensitiveCommand;
      return this;
    }

    public Connection getConnection() {
      return request.connection;
    }

    public Builder setConnection(Connection connection) {
      request.connection = connection;
      return this;
    }

    public Builder setStopListener(StopListener stopListener) {
      request.stopListener = stopListener;
      return this;
    }

    public Builder setIgnoreStdout(boolean ignoreStdout) {
      request.ignoreStdout = ignoreStdout;
      return this;
    }

    public Builder setSudoMode(SUDO_MODE sudoMode) {
      request.sudoMode = sudoMode;
      return this;
    }

    public Builder setSudoPassword(String sudoPassword) {
      request.sudoPassword = sudoPassword;
      return this;
    }

    public Builder setUseBash(boolean useBash) {
      request.useBash = useBash;
      return this;
    }

    public Builder setMaxExecTimeout(int maxExecTimeout) {
      request.maxExecTimeout = maxExecTimeout;
      return this;
    }
  }

  private String command;
  private Connection connection;
  private StopListener stopListener;
  private boolean securitySensitiveCommand;               // command contains passwords or other sensitive data

  private boolean ignoreStdout;
  private SUDO_MODE sudoMode;
  private String sudoPassword;
  private boolean useBash;
  private boolean useCommandWrap;
  private int maxExecTimeout;
  private Set<Integer> additionalSuccessExitCodes;

  /**
   * Only Builder creates instances.
   */
  private ExecuteRequest() {
    // builder should be used.
  }

  public String getCommand() {
    return command;
  }

  public boolean isSecuritySensitiveCommand() {
    return securitySensitiveCommand;
  }

  public StopListener getStopListener() {
    return stopListener;
  }

  public Connection getConnection() {
    return connection;
  }

  public boolean isIgnoreStdout() {
    return ignoreStdout;
  }

  public boolean isUseCommandWrap() {
    return useCommandWrap;
  }

  public SUDO_MODE getSudoMode() {
    return sudoMode;
  }

  /**
   * Changes only this request, not the builder that built it.
   */
  public void setMaxExecTimeout(int maxExecTimeout) {
    this.maxExecTimeout = maxExecTimeout;
  }

  public int getMaxExecTimeout() {
    return maxExecTimeout;
  }

  public Set<Integer> getAdditionalSuccessExitCodes() {
    return additionalSuccessExitCodes;
  }

  public boolean isUseBash() {
    return useBash;
  }

  public String getSudoPassword() {
    return sudoPassword;
  }

  public ExecuteRequest setSudoPassword(String sudoPassword) {
    this.sudoPassword = sudoPassword;
    return this;
  }
}
