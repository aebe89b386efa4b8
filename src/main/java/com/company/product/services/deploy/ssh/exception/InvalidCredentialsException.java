/*
 * Checked exception carrying only a message, which SshUtils inspects to classify failures.
 */
package com.company.product.services.deploy.ssh.exception;

/**
 * The SSH target refused the credentials. SshUtils tells the kinds apart by the message.
 */
public class InvalidCredentialsException extends Exception {
  public InvalidCredentialsException(final String message) {
    super(message);
  }
}
