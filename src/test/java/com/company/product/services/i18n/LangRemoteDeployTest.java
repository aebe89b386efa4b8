/*
 * Checks the static LangRemoteDeploy class: which locale it picks from the JVM default, how
 * setLocale matches by language, where bundles are loaded from, and how a custom format strategy
 * is called. init rebuilds the shared state from the current default locale and context class
 * loader, so each test sets those first. restore puts both back and reinitializes, so no locale or
 * strategy leaks into the next test.
 */
package com.company.product.services.i18n;

import com.company.product.services.i18n.format.MessageFormatStrategy;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import static org.junit.Assert.assertEquals;

public class LangRemoteDeployTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Both values are captured when the test instance is constructed, before any test changes them.
   */
  private final ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
  private final Locale defaultLocale = Locale.getDefault();

  @After
  public void restore() {
    Thread.currentThread().setContextClassLoader(contextLoader);
    Locale.setDefault(defaultLocale);
    LangRemoteDeploy.init();
  }

  @Test
  public void messagesFollowTheOfferedLocale() {
    Locale.setDefault(Locale.GERMAN);
    LangRemoteDeploy.init();
    assertEquals(Locale.GERMAN, LangRemoteDeploy.getLocale());

    // US resolves to the offered ENGLISH because only the language is compared.
    LangRemoteDeploy.setLocale(Locale.US);
    assertEquals(Locale.ENGLISH, LangRemoteDeploy.getLocale());
    assertEquals("Access is denied for user bob on localhost:2222", LangRemoteDeploy.get("ssh.access.denied", "bob", "localhost", 2222));

    LangRemoteDeploy.setLocale(Locale.GERMAN);
    // Japanese is not offered, so the German locale set just before stays.
    LangRemoteDeploy.setLocale(Locale.JAPANESE);
    assertEquals("Zugriff verweigert: Benutzer bob auf localhost:2222", LangRemoteDeploy.get("ssh.access.denied", "bob", "localhost", 2222));
  }

  @Test
  public void fallsBackToUsOnlyWhenContextLoaderCannotSeeBundle() {
    // A loader with no URLs and no parent sees no bundle directory; the assertions show that only
    // US is then offered, so setLocale(GERMAN) is ignored and messages still resolve.
    Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[0], null));
    LangRemoteDeploy.init();
    LangRemoteDeploy.setLocale(Locale.GERMAN);

    assertEquals(Locale.US, LangRemoteDeploy.getLocale());
    assertEquals("Cannot connect to h:22 after 5 retries", LangRemoteDeploy.get("ssh.connect.failed", "h", 22, 5));
  }

  @Test
  public void readsBundleDirectoryInsideJar() throws Exception {
    final File jar = folder.newFile("lang.jar");
    final JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
    // The scan turns messages_fr_CA.properties into CANADA_FRENCH, the only offered locale, so it
    // is chosen whatever the default locale is.
    out.putNextEntry(new JarEntry("i18n_remote_deploy/"));
    out.putNextEntry(new JarEntry("i18n_remote_deploy/messages_fr_CA.properties"));
    out.write("ssh.access.denied=Acces refuse pour {0}".getBytes("ISO-8859-1"));
    out.close();
    Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[]{jar.toURI().toURL()}, null));
    LangRemoteDeploy.init();

    assertEquals(Locale.CANADA_FRENCH, LangRemoteDeploy.getLocale());
    assertEquals("Acces refuse pour bob", LangRemoteDeploy.get("ssh.access.denied", "bob"));
  }

  @Test
  public void customStrategyFormatsMessages() {
    final Object[] seen = new Object[3];
    // The locale is set before the strategy is swapped so that the pattern handed over is the
    // English one; the custom strategy stays until restore calls init.
    LangRemoteDeploy.setLocale(Locale.ENGLISH);
    LangRemoteDeploy.setMessageFormatStrategy(new MessageFormatStrategy() {
      @Override
      public String format(String pattern, Locale locale, Object... arguments) {
        seen[0] = pattern;
        seen[1] = locale;
        seen[2] = arguments;
        return "custom";
      }
    });

    assertEquals("custom", LangRemoteDeploy.get("ssh.access.denied", "bob"));
    assertEquals(Arrays.asList("Access is denied for user {0} on {1}:{2,number,#}", Locale.ENGLISH),
        Arrays.asList(seen[0], seen[1]));
    // The varargs reach the strategy as one array holding the same arguments.
    assertEquals(Arrays.asList("bob"), Arrays.asList((Object[]) seen[2]));
  }
}
