/*
 * Builds an SSH target description from positional arguments HOST PORT USER COMMAND LOCALE, takes
 * two execute requests from one shared builder and prints each. It then switches the message
 * locale, prints a localized access-denied message and wraps that text in an
 * InvalidCredentialsException to show how SshUtils classifies it. Whether the message counts as
 * access denied depends on its wording in the chosen locale. Fewer than five arguments throws
 * ArrayIndexOutOfBoundsException, and a non-numeric port throws NumberFormatException.
 */
import ch.ethz.ssh2.Connection;

import com.company.product.services.deploy.core.dto.EntranceCredentials;
import com.company.product.services.deploy.ssh.call.ExecuteRequest;
import com.company.product.services.deploy.ssh.dto.SshConnectionInfo;
import com.company.product.services.deploy.ssh.exception.InvalidCredentialsException;
import com.company.product.services.deploy.ssh.util.SshUtils;
import com.company.product.services.i18n.LangRemoteDeploy;

import java.util.Locale;

/**
 * Describes a target, builds two requests for it and prints a localized message. Connects to nothing.
 * Arguments: HOST PORT USER COMMAND LOCALE
 */
public class RemoteDeployExample {
  public static void main(String[] args) {
    final SshConnectionInfo target = new SshConnectionInfo(args[0], Integer.parseInt(args[1]),
        SshConnectionInfo.TARGET_OS.LINUX, new EntranceCredentials()).setRetryCount(3);
    final ExecuteRequest.Builder builder = new ExecuteRequest.Builder()
        .setConnection(new Connection(target.getHost(), target.getPort()));

    final ExecuteRequest plain = builder.build(args[3]);
    // These setters change the shared builder for every later build too; plain was built before
    // them and keeps the template values.
    final ExecuteRequest withoutSudo = builder.setSudoMode(ExecuteRequest.SUDO_MODE.SKIP).setUseBash(false).build(args[3]);
    print(plain);
    print(withoutSudo);

    // A tag whose language the bundle does not offer leaves the previous locale, so the printed
    // locale can differ from args[4].
    LangRemoteDeploy.setLocale(Locale.forLanguageTag(args[4]));
    final String message = LangRemoteDeploy.get("ssh.access.denied", args[2], target.getHost(), target.getPort());
    System.out.println(LangRemoteDeploy.getLocale() + ": " + message);

    final InvalidCredentialsException error = new InvalidCredentialsException(message);
    System.out.println("not authorized: " + SshUtils.isNotAuthorizedException(error)
        + ", access denied: " + SshUtils.isAccessDeniedException(error));
  }

  private static void print(ExecuteRequest request) {
    System.out.println("'" + request.getCommand() + "' on " + request.getConnection().getHostname() + ":"
        + request.getConnection().getPort() + ", sudo " + request.getSudoMode() + ", bash " + request.isUseBash()
        + ", timeout " + request.getMaxExecTimeout());
  }
}
