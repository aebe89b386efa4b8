/*
 * Serves remote-deploy message strings through one shared resolver, which a static block builds
 * when the class loads. Every static method forwards to that resolver, so a change of locale or
 * format strategy applies to all callers.
 */
package com.company.product.services.i18n;

import com.company.product.services.i18n.format.MessageFormatStrategy;

import java.net.URL;
import java.util.Locale;

/**
 * Language resolver for remote deploy messages.
 */
public class LangRemoteDeploy extends AbstractLang {
  public static final String BUNDLE_PATH = "i18n_remote_deploy";
  public static final String BUNDLE_NAME = "messages";
  private static LangResolver instance;

  static {
    init();
  }

  public static void init() {
    // If the context class loader finds the bundle directory, the resolver is built from that URL;
    // otherwise it falls back to i18n_remote_deploy/messages, with Locale.US as the only listed
    // locale.
    URL langDirUrl = Thread.currentThread().getContextClassLoader().getResource(BUNDLE_PATH);
    if (langDirUrl == null) {
      instance = createDirect(BUNDLE_PATH + "/" + BUNDLE_NAME,
          new Locale[]{Locale.US}
      );
    } else {
      instance = createFromUrl(langDirUrl, BUNDLE_PATH, BUNDLE_NAME);
    }
  }

  public static void setMessageFormatStrategy(final MessageFormatStrategy messageFormatStrategy) {
    instance.setMessageFormatStrategy(messageFormatStrategy);
  }

  public static Locale getLocale() {
    return instance.getLocale();
  }

  public static void setLocale(Locale locale) {
    instance.setLocale(locale);
  }

  public static String get(String key, Object... arguments) {
    return instance.get(key, arguments);
  }

}
