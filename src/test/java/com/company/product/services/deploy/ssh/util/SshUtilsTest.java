/*
 * Checks how SshUtils classifies exceptions. Not authorized means any InvalidCredentialsException;
 * access denied also needs the message to contain the phrase.
 */
package com.company.product.services.deploy.ssh.util;

import com.company.product.services.deploy.ssh.exception.InvalidCredentialsException;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SshUtilsTest {

  @Test
  public void onlyInvalidCredentialsIsNotAuthorized() {
    assertTrue(SshUtils.isNotAuthorizedException(new InvalidCredentialsException("bad key")));
    assertFalse(SshUtils.isNotAuthorizedException(new IllegalStateException("bad key")));
  }

  @Test
  public void accessDeniedNeedsInvalidCredentialsWithThatMessage() {
    // The upper-case message still counts, so the phrase matches regardless of case.
    assertTrue(SshUtils.isAccessDeniedException(new InvalidCredentialsException("Server says: ACCESS IS DENIED")));
    assertFalse(SshUtils.isAccessDeniedException(new InvalidCredentialsException("wrong password")));
    // A null message gives false instead of an exception.
    assertFalse(SshUtils.isAccessDeniedException(new InvalidCredentialsException(null)));
    assertFalse(SshUtils.isAccessDeniedException(new IllegalStateException("access is denied")));
  }
}
