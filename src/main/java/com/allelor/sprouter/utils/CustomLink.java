package com.allelor.sprouter.utils;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Helpers for custom link tiles.
 */
public final class CustomLink {

    private CustomLink() {
    }

    /**
     * The host of a link without a leading "www.", e.g. "https://www.shop.example.com/a" gives
     * "shop.example.com". A link without a scheme ("www.example.com/x") is read as http. Returns
     * an empty string when no host can be found.
     */
    public static String getHostName(String url) {
        if (url == null) return "";
        String link = url.trim();
        if (!link.contains("://")) {
            link = "http://" + link;
        }
        String host;
        try {
            host = new URI(link.replace(" ", "%20")).getHost();
        } catch (URISyntaxException e) {
            host = null;
        }
        if (host == null) {
            // Fall back to the text between the scheme and the first '/', '?' or '#'.
            String rest = link.substring(link.indexOf("://") + 3);
            int end = rest.length();
            for (char c : new char[]{'/', '?', '#'}) {
                int i = rest.indexOf(c);
                if (i >= 0 && i < end) end = i;
            }
            host = rest.substring(0, end);
            int at = host.lastIndexOf('@');
            if (at >= 0) host = host.substring(at + 1);
            int colon = host.indexOf(':');
            if (colon >= 0) host = host.substring(0, colon);
        }
        if (host.toLowerCase().startsWith("www.")) {
            host = host.substring(4);
        }
        return host;
    }
}
