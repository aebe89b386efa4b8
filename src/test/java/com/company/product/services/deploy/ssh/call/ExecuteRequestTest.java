/*
 * Checks ExecuteRequest.Builder. A fresh builder must fill in fixed template values, and each
 * build must take a snapshot so that later builder changes, or a changed request, never leak into
 * another request. The *Default setters must act only at reset, which restores per-request
 * settings but keeps the connection and stop listener.
 */
package com.company.product.services.deploy.ssh.call;

import ch.ethz.ssh2.Connection;

import com.company.product.services.core.progress.StopListener;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ExecuteRequestTest {

  @Test
  public void buildGivesTemplateDefaults() {
    final ExecuteRequest request = new ExecuteRequest.Builder().build("uptime");

    assertEquals("uptime", request.getCommand());
    assertEquals(ExecuteRequest.SUDO_MODE.USE_NO_PASSWORD, request.getSudoMode());
    assertNull(request.getSudoPassword());
    assertTrue(request.isUseBash());
    assertTrue(request.isUseCommandWrap());
    assertFalse(request.isSecuritySensitiveCommand());
    assertFalse(request.isIgnoreStdout());
    assertEquals(21600000, request.getMaxExecTimeout());
    assertNull(request.getAdditionalSuccessExitCodes());
  }

  @Test
  public void builtRequestIsIndependentOfLaterChanges() {
    // Trace: the set holds {1}, and 2 is added before the first build, so first holds {1, 2}; 3 is
    // added before the second build, so second holds {1, 2, 3} while first keeps {1, 2}.
    final Set<Integer> codes = new HashSet<Integer>(Arrays.asList(1));
    final ExecuteRequest.Builder builder = new ExecuteRequest.Builder().setAdditionalSuccessExitCodes(codes);
    // Picked up: the set is copied only at build().
    codes.add(2);
    final ExecuteRequest first = builder.build("first");

    codes.add(3);
    builder.setSudoMode(ExecuteRequest.SUDO_MODE.SKIP).setMaxExecTimeout(1000);
    final ExecuteRequest second = builder.build("second");
    // Changing the built request must not reach the builder, so a third build still gets 1000.
    second.setMaxExecTimeout(5);

    assertEquals(new HashSet<Integer>(Arrays.asList(1, 2)), first.getAdditionalSuccessExitCodes());
    // The builder changes made after the first build left first with the template sudo mode and
    // timeout.
    assertEquals(ExecuteRequest.SUDO_MODE.USE_NO_PASSWORD, first.getSudoMode());
    assertEquals(21600000, first.getMaxExecTimeout());
    assertEquals(new HashSet<Integer>(Arrays.asList(1, 2, 3)), second.getAdditionalSuccessExitCodes());
    assertEquals(ExecuteRequest.SUDO_MODE.SKIP, second.getSudoMode());
    assertEquals(1000, builder.build("third").getMaxExecTimeout());
  }

  @Test
  public void defaultsApplyAtResetWhichKeepsConnectionAndStopListener() {
    final Connection connection = new Connection("localhost");
    final StopListener stopListener = new StopListener() {
    };
    final ExecuteRequest.Builder builder = new ExecuteRequest.Builder()
        .setConnection(connection)
        .setStopListener(stopListener)
        .setSudoModeDefault(ExecuteRequest.SUDO_MODE.USE_WITH_PASSWORD)
        .setSudoPasswordDefault("secret")
        .setUseBashDefault(false);

    // Defaults are only stored at this point, so this build still carries the template values.
    final ExecuteRequest beforeReset = builder.build("id");
    assertEquals(ExecuteRequest.SUDO_MODE.USE_NO_PASSWORD, beforeReset.getSudoMode());
    assertTrue(beforeReset.isUseBash());

    // reset drops the earlier setIgnoreStdout(true) and applies the stored defaults, but keeps the
    // same connection and stop listener instances.
    final ExecuteRequest afterReset = builder.setIgnoreStdout(true).reset().build("id");
    assertEquals(ExecuteRequest.SUDO_MODE.USE_WITH_PASSWORD, afterReset.getSudoMode());
    assertEquals("secret", afterReset.getSudoPassword());
    assertFalse(afterReset.isUseBash());
    assertFalse(afterReset.isIgnoreStdout());
    assertSame(connection, afterReset.getConnection());
    assertSame(stopListener, afterReset.getStopListener());
  }
}
