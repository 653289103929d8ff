/*
 * Returns UI strings in English, French or Spanish, picked from the default locale. Each `get`
 * first calls `make`, which fills the static two-level map. The language code from
 * `Locale.getDefault()` is then used to select a translation. Any language other than those three
 * falls back to English.
 */
package com.jalvolin.rootchecker;

import java.util.HashMap;
import java.util.Locale;

public class Words {

    /**
     * The outer key is a string id such as "device", and the inner key is a two-letter language
     * code.
     */
    private static HashMap<String, HashMap<String, String>> text = new HashMap<String, HashMap<String, String>>();

    Words(){

    }

    public static String get(String key) {

        // Runs on every lookup; it replaces each entry with an identical fresh map, so repeated
        // calls leave the same content.
        make();

        String language = Locale.getDefault().getLanguage();
        // For example, a locale language of "de" becomes "en", while "fr" is kept.
        if (!language.equals("en") && !language.equals("fr") && !language.equals("es")) {
            language = "en";
        }

        // A key that `make` does not define gives null from the outer map, and this line then
        // throws a NullPointerException.
        return text.get(key).get(language);
    }

    /**
     * Each key gets exactly the three supported languages, so any language that passes the check
     * in `get` finds a value.
     */
    public static void make() {

        text.put("about", new HashMap<String, String>());
        text.get("about").put("en", "About");
        text.get("about").put("fr", "À propos de");
        text.get("about").put("es", "Acerca de");

        text.put("versionpro", new HashMap<String, String>());
        text.get("versionpro").put("en", "PRO Version");
        text.get("versionpro").put("fr", "Version PRO");
        text.get("versionpro").put("es", "Version PRO");

        text.put("device", new HashMap<String, String>());
        text.get("device").put("en", "Device");
        text.get("device").put("fr", "Dispositif");
        text.get("device").put("es", "Dispositivo");

        text.put("checkroot", new HashMap<String, String>());
        text.get("checkroot").put("en", "Check Root");
        text.get("checkroot").put("fr", "Vérifier Root");
        text.get("checkroot").put("es", "Verificar Root");

        text.put("messageroot", new HashMap<String, String>());
        text.get("messageroot").put("en", "You have root access");
        text.get("messageroot").put("fr", "Vous avez l'accès root");
        text.get("messageroot").put("es", "Tú tienes acceso root");

        text.put("messagenotroot", new HashMap<String, String>());
        text.get("messagenotroot").put("en", "You don't have root access");
        text.get("messagenotroot").put("fr", "vous n'avez pas l'accès root");
        text.get("messagenotroot").put("es", "Tú no tienes acceso root");

        text.put("notavailable", new HashMap<String, String>());
        text.get("notavailable").put("en", "not available");
        text.get("notavailable").put("fr", "pas disponible");
        text.get("notavailable").put("es", "no disponible");

    }


}
