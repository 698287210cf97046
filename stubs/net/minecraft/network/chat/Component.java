// Stand-in for the host's net.minecraft.network.chat.Component: keeps text components whose getString() resolves translations.
package net.minecraft.network.chat;

import java.util.List;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent literal(String text) { return m_237113_(text); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent translatable(String key) { return m_237115_(key); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent translatable(String key, Object... args) { return m_237110_(key, args); }
    static MutableComponent m_237119_() { return m_237113_(""); }

    List<Component> m_7360_();
    String getContentsText();
    @Override default String getString() {
        StringBuilder sb = new StringBuilder(getContentsText());
        for (Component c : m_7360_()) sb.append(c.getString());
        return sb.toString();
    }
    MutableComponent m_6881_();
    MutableComponent m_6879_();
    class Serializer {
        public static MutableComponent m_130701_(String json) { return json == null ? null : fromTree(com.google.gson.JsonParser.parseString(json)); }

        /**
         * Reads only text, translate, with, color, bold, italic and extra; other keys are ignored,
         * and a top-level array fails here.
         */
        private static MutableComponent fromTree(com.google.gson.JsonElement e) {
            if (e.isJsonPrimitive()) return Component.m_237113_(e.getAsString());
            com.google.gson.JsonObject o = e.getAsJsonObject();
            MutableComponent m;
            if (o.has("translate")) {
                java.util.List<Object> args = new java.util.ArrayList<>();
                if (o.has("with")) for (com.google.gson.JsonElement a : o.getAsJsonArray("with")) args.add(a.isJsonPrimitive() ? a.getAsString() : fromTree(a));
                m = Component.m_237110_(o.get("translate").getAsString(), args.toArray());
            } else m = Component.m_237113_(o.has("text") ? o.get("text").getAsString() : "");
            Style st = Style.EMPTY;
            // Only '#RRGGBB' colours are read; the game also accepts named colours such as red.
            if (o.has("color")) st = st.m_178520_(Integer.parseInt(o.get("color").getAsString().substring(1), 16));
            if (o.has("bold")) st = st.m_131136_(o.get("bold").getAsBoolean());
            if (o.has("italic")) st = st.m_131155_(o.get("italic").getAsBoolean());
            m.m_6270_(st);
            if (o.has("extra")) for (com.google.gson.JsonElement x : o.getAsJsonArray("extra")) m.m_7220_(fromTree(x));
            return m;
        }
    }
}
