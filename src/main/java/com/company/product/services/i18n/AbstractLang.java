/*
 * Builds the LangResolver that a language class keeps, either from a fixed list of locales or by
 * scanning a bundle directory for the locales it holds. The scan lists files on disk or entries in
 * a jar, keeps names of the form bundleName_<locale>.properties under bundlePath, and turns each
 * suffix into a Locale.
 */
package com.company.product.services.i18n;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.jar.JarEntry;

/**
 * Base of the language classes: builds the resolver that each of them keeps.
 */
public abstract class AbstractLang {
  private static final String PROPERTIES = ".properties";

  /**
   * Loads baseName through this library's class loader and offers only the given locales.
   */
  protected static LangResolver createDirect(final String baseName, final Locale[] locales) {
    // The first locale in the array is the fallback when the default locale's language is not
    // among them.
    return new LangResolver(baseName, locales, AbstractLang.class.getClassLoader());
  }

  /**
   * Offers the locale of each bundleName_<locale>.properties in the directory at langDirUrl, on
   * disk or inside a jar, and loads the bundle through the context class loader that found it.
   */
  protected static LangResolver createFromUrl(final URL langDirUrl, final String bundlePath, final String bundleName) {
    final List<String> paths = new ArrayList<String>();
    try {
      // Jar entry names are already full paths across the whole jar, while the disk branch
      // prefixes bundlePath, so both lists compare against the same prefix.
      if ("jar".equals(langDirUrl.getProtocol())) {
        // A directory inside a jar cannot be listed, so its entries are read from the jar itself.
        final Enumeration<JarEntry> entries = ((JarURLConnection) langDirUrl.openConnection()).getJarFile().entries();
        while (entries.hasMoreElements()) {
          paths.add(entries.nextElement().getName());
        }
      } else {
        for (String name : new File(langDirUrl.toURI()).list()) {
          paths.add(bundlePath + "/" + name);
        }
      }
    } catch (IOException | URISyntaxException e) {
      // Listing failures surface as an unchecked exception.
      throw new IllegalStateException("Cannot list " + langDirUrl, e);
    }
    final String prefix = bundlePath + "/" + bundleName + "_";
    final List<Locale> locales = new ArrayList<Locale>();
    for (String path : paths) {
      if (path.startsWith(prefix) && path.endsWith(PROPERTIES)) {
        // Example: with prefix i18n_remote_deploy/messages_, the entry
        // i18n_remote_deploy/messages_fr_CA.properties leaves fr_CA, which becomes fr-CA and then
        // Locale.CANADA_FRENCH; a plain messages.properties lacks the underscore and is skipped.
        locales.add(Locale.forLanguageTag(path.substring(prefix.length(), path.length() - PROPERTIES.length()).replace('_', '-')));
      }
    }
    // Locale order follows listing order, which decides the fallback; with no matching file the
    // array is empty and the constructor's locales[0] throws.
    return new LangResolver(bundlePath + "/" + bundleName, locales.toArray(new Locale[0]),
        Thread.currentThread().getContextClassLoader());
  }
}
