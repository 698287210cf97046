// Stand-in for the host's net.minecraft.network.chat.Component: keeps text components whose getString() resolves translations.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent literal(String text) { return m_237113_(text); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent translatable(String key) { return m_237115_(key); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
    static MutableComponent translatable(String key, Object... args) { return m_237110_(key, args); }
    static MutableComponent m_237119_() { return m_237113_(""); }
    static MutableComponent empty() { return m_237119_(); }

    Style m_7383_();
    default Style getStyle() { return m_7383_(); }
    List<Component> m_7360_();
    default List<Component> getSiblings() { return m_7360_(); }
    String getContentsText();
    @Override default String getString() {
        StringBuilder sb = new StringBuilder(getContentsText());
        for (Component c : m_7360_()) sb.append(c.getString());
        return sb.toString();
    }
    MutableComponent m_6881_();
    default MutableComponent copy() { return m_6881_(); }
    MutableComponent m_6879_();
    default MutableComponent plainCopy() { return m_6879_(); }
    class Serializer {
        public static String m_130703_(Component c) { return toTree(c).toString(); }
        public static String toJson(Component c) { return m_130703_(c); }
        public static MutableComponent m_130701_(String json) { return json == null ? null : fromTree(com.google.gson.JsonParser.parseString(json)); }
        public static MutableComponent fromJson(String json) { return m_130701_(json); }

        private static com.google.gson.JsonElement toTree(Component c) {
            com.google.gson.JsonObject o = new com.google.gson.JsonObject();
            MutableComponent m = c instanceof MutableComponent mc ? mc : Component.m_237113_(c.getString());
            if (m.getKey() == null) o.addProperty("text", m.getContentsText());
            else {
                o.addProperty("translate", m.getKey());
                if (m.getArgs().length > 0) {
                    com.google.gson.JsonArray with = new com.google.gson.JsonArray();
                    for (Object a : m.getArgs()) with.add(a instanceof Component ac ? toTree(ac) : new com.google.gson.JsonPrimitive(String.valueOf(a)));
                    o.add("with", with);
                }
            }
            Style st = c.m_7383_();
            if (st.m_131135_() != null) o.addProperty("color", st.m_131135_().toString());
            if (st.m_131154_()) o.addProperty("bold", true);
            if (st.m_131161_()) o.addProperty("italic", true);
            if (!c.m_7360_().isEmpty()) {
                com.google.gson.JsonArray extra = new com.google.gson.JsonArray();
                for (Component s : c.m_7360_()) extra.add(toTree(s));
                o.add("extra", extra);
            }
            return o;
        }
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
            if (o.has("color")) st = st.m_178520_(Integer.parseInt(o.get("color").getAsString().substring(1), 16));
            if (o.has("bold")) st = st.m_131136_(o.get("bold").getAsBoolean());
            if (o.has("italic")) st = st.m_131155_(o.get("italic").getAsBoolean());
            m.m_6270_(st);
            if (o.has("extra")) for (com.google.gson.JsonElement x : o.getAsJsonArray("extra")) m.m_7220_(fromTree(x));
            return m;
        }
    }

    default FormattedCharSequence m_7532_() { return FormattedCharSequence.m_13714_(getString(), m_7383_()); }
    default FormattedCharSequence getVisualOrderText() { return m_7532_(); }
}
