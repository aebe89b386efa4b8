/*
 * Classifies SSH errors: an InvalidCredentialsException means not authorized, and also means
 * access denied when its message contains "access is denied" in any letter case.
 */
package com.company.product.services.deploy.ssh.util;

import com.company.product.services.deploy.ssh.exception.InvalidCredentialsException;

public class SshUtils {

  public static boolean isNotAuthorizedException(Throwable t) {
    return t instanceof InvalidCredentialsException;
  }

  public static boolean isAccessDeniedException(Throwable t) {
    return isNotAuthorizedException(t) && t.getMessage() != null && t.getMessage().toLowerCase().contains("access is denied");
  }

}
