/*
 * Holds the settings for opening one SSH connection: host, port, target OS and credentials, which
 * the constructor fixes, plus retry and timeout values that start at defaults and can be changed
 * later, and an optional proxy description. The retry and read-timeout setters return the same
 * object, so these calls can be chained after construction; the connect-timeout and proxy setters
 * return nothing.
 */
package com.company.product.services.deploy.ssh.dto;

import com.company.product.services.deploy.core.dto.EntranceCredentials;
import com.company.product.services.deploy.core.dto.TransporterHostProxyInfoDto;

public class SshConnectionInfo {
  public enum TARGET_OS {
    UBUNTU,
    SLES,
    RHEL,
    LINUX,      // any other linux
  }

  private TARGET_OS targetOs;

  private String host;
  private int port;
  private EntranceCredentials credentials;

  /**
   * Defaults: 5 retries 10 seconds apart, a read timeout of 5 minutes and a connect timeout of 1 minute.
   */
  private int retryCount = 5;
  /**
   * Timeouts and the retry delay are in milliseconds, so 5 * 60 * 1000 gives 300000 ms.
   */
  private int readTimeout = 5 * 60 * 1000;
  private int retryDelay = 10 * 1000;
  private int connectTimeout = 60 * 1000;

  /**
   * Stays null unless setTransporterHostProxyInfoDto is called, because the constructor does not
   * set it.
   */
  private TransporterHostProxyInfoDto transporterHostProxyInfoDto;

  public SshConnectionInfo(final String host, final int port, final TARGET_OS targetOs, final EntranceCredentials credentials) {
    this.host = host;
    this.port = port;
    this.targetOs = targetOs;
    this.credentials = credentials;
  }

  public TARGET_OS getTargetOs() {
    return targetOs;
  }

  public SshConnectionInfo setRetryCount(final int retryCount) {
    this.retryCount = retryCount;
    return this;
  }

  public SshConnectionInfo setRetryDelay(final int retryDelay) {
    this.retryDelay = retryDelay;
    return this;
  }

  public SshConnectionInfo setReadTimeout(int readTimeout) {
    this.readTimeout = readTimeout;
    return this;
  }

  public int getReadTimeout() {
    return readTimeout;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public int getRetryDelay() {
    return retryDelay;
  }

  public String getHost() {
    return host;
  }

  public int getPort() {
    return port;
  }

  public EntranceCredentials getCredentials() {
    return credentials;
  }

  public int getConnectTimeout() {
    return connectTimeout;
  }

  /**
   * Returns void, unlike the retry and read-timeout setters, so it cannot be part of a setter
   * chain.
   */
  public void setConnectTimeout(int connectTimeout) {
    this.connectTimeout = connectTimeout;
  }

  public TransporterHostProxyInfoDto getTransporterHostProxyInfoDto() {
    return transporterHostProxyInfoDto;
  }

  public void setTransporterHostProxyInfoDto(TransporterHostProxyInfoDto transporterHostProxyInfoDto) {
    this.transporterHostProxyInfoDto = transporterHostProxyInfoDto;
  }
}
