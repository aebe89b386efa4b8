/*
 * Checks that SshConnectionInfo returns its constructor arguments unchanged and keeps the same
 * credentials instance. It also checks the fixed retry and timeout defaults, and that each setter
 * returns the same object so calls can chain.
 */
package com.company.product.services.deploy.ssh.dto;

import com.company.product.services.deploy.core.dto.EntranceCredentials;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class SshConnectionInfoTest {

  @Test
  public void describesTargetWithDefaultsAndChainedSetters() {
    final EntranceCredentials credentials = new EntranceCredentials();
    final SshConnectionInfo info = new SshConnectionInfo("localhost", 2222, SshConnectionInfo.TARGET_OS.RHEL, credentials);

    assertEquals("localhost", info.getHost());
    assertEquals(2222, info.getPort());
    assertEquals(SshConnectionInfo.TARGET_OS.RHEL, info.getTargetOs());
    assertSame(credentials, info.getCredentials());
    assertEquals(5, info.getRetryCount());
    assertEquals(10000, info.getRetryDelay());
    assertEquals(300000, info.getReadTimeout());
    assertEquals(60000, info.getConnectTimeout());

    // The example relies on this when it chains setRetryCount directly onto the constructor.
    assertSame(info, info.setRetryCount(1).setRetryDelay(2).setReadTimeout(3));
    assertEquals(1, info.getRetryCount());
    assertEquals(2, info.getRetryDelay());
    assertEquals(3, info.getReadTimeout());
  }
}
