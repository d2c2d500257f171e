/*
 * Provides Map and List views over protobuf messages stored as one preference string per key. Each
 * view loads lazily on first access, and its mutating methods write the whole collection back.
 * PrefMap stores one "key base64" line per entry; PrefList stores one Base64 message per line,
 * capped at 32 by dropping the earliest entries. Entries that fail to decode are skipped when
 * loading. Changes made through returned views such as entrySet, keySet, values, iterators or
 * subList alter only the in-memory copy until some saving method runs.
 */
package com.appbrain.core;

import android.util.Base64;

import com.google.protobuf.Parser;

import proto.ProtoMessage;
import util.AppLogger;
import util.CoreServices;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Collections of protobuffers that are stored in preferences.
 */
abstract class PrefStore {
  /**
   * Blank input returns null quietly; a Base64 or parse exception is logged and also returns null,
   * so callers only have to check for null.
   */
  private static Object decodeProto(Parser parser, String b64) {
    if (b64.trim().isEmpty()) {
      return null;
    }
    try {
      return parser.parseFrom(Base64.decode(b64, Base64.NO_WRAP));
    } catch (Exception e) {
      AppLogger.warn("Couldn't decode proto in preflist " + e.getMessage());
      return null;
    }
  }

  static final class PrefMap implements Map {
    private final String key;
    private final Parser parser;
    /**
     * Null until the first access triggers load; after that it is the single source of truth, and
     * the preference is only written, never re-read.
     */
    private Map cache;

    PrefMap(String key, Parser parser) {
      this.key = key;
      this.parser = parser;
    }

    /**
     * Each line splits at its first space into key and Base64 value. Keys therefore must not
     * contain spaces or newlines, or the reload splits them wrongly. Lines without a space, with
     * an empty key or with an undecodable value are dropped.
     */
    private void load() {
      if (cache == null) {
        cache = new HashMap();
        // Makes sure the Config instance is initialized.
        Config config = Config.Holder.INSTANCE;
        String str = CoreServices.getInstance().getPreferences().getString(key, "");
        for (String encoded : str.split("\n")) {
          String[] split = encoded.split(" ", 2);
          if (split.length != 2) {
            continue;
          }
          String k = split[0];
          ProtoMessage v = (ProtoMessage) decodeProto(parser, split[1]);
          if (k.length() > 0 && v != null) {
            cache.put(split[0], v);
          }
        }
      }
    }

    /**
     * Rewrites the entire preference string from the cache on every call, so its cost grows with
     * the map size.
     */
    private void save() {
      StringBuilder stringBuilder = new StringBuilder();
      for (Map.Entry entry : ((Set<Map.Entry>) cache.entrySet())) {
        if (stringBuilder.length() > 0) {
          stringBuilder.append("\n");
        }
        stringBuilder.append(entry.getKey());
        stringBuilder.append(" ");
        stringBuilder.append(Base64.encodeToString(((ProtoMessage) entry.getValue()).toByteArray(),
            Base64.NO_WRAP));
      }
      // Makes sure the Config instance is initialized.
      Config config = Config.Holder.INSTANCE;
      CoreServices.apply(CoreServices.getInstance().getPreferences().edit()
          .putString(key, stringBuilder.toString()));
    }

    /**
     * Saving an empty cache stores an empty string, which load later reads back as an empty map.
     */
    @Override
    public void clear() {
      load();
      cache.clear();
      save();
    }

    @Override
    public boolean containsKey(Object key) {
      load();
      return cache.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
      load();
      return cache.containsValue(value);
    }

    @Override
    public Set entrySet() {
      load();
      return cache.entrySet();
    }

    @Override
    public Object get(Object key) {
      load();
      return (ProtoMessage) cache.get(key);
    }

    @Override
    public boolean isEmpty() {
      load();
      return cache.isEmpty();
    }

    @Override
    public Set keySet() {
      load();
      return cache.keySet();
    }

    @Override
    public Object put(Object key, Object value) {
      // The casts run before loading, so a key or value of the wrong type throws before the cache
      // or preference is touched.
      String k = (String) key;
      ProtoMessage v = (ProtoMessage) value;
      load();
      ProtoMessage previousValue = (ProtoMessage) cache.put(k, v);
      save();
      return previousValue;
    }

    @Override
    public void putAll(Map map) {
      load();
      cache.putAll(map);
      save();
    }

    @Override
    public Object remove(Object key) {
      load();
      ProtoMessage event = (ProtoMessage) cache.remove(key);
      save();
      return event;
    }

    @Override
    public int size() {
      load();
      return cache.size();
    }

    @Override
    public Collection values() {
      load();
      return cache.values();
    }
  }

  static final class PrefList implements List {
    private final String key;
    private final Parser parser;
    /**
     * Fixed at 32; trimToMax enforces this after loading and after every add.
     */
    private final int maxSize;
    private List items;

    PrefList(String key, Parser parser) {
      this.key = key;
      this.parser = parser;
      this.maxSize = 32;
    }

    private void save() {
      StringBuilder stringBuilder = new StringBuilder();
      for (Object o : items) {
        if (stringBuilder.length() > 0) {
          stringBuilder.append("\n");
        }
        stringBuilder.append(Base64.encodeToString(((ProtoMessage) o).toByteArray(),
            Base64.NO_WRAP));
      }
      // Makes sure the Config instance is initialized.
      Config config = Config.Holder.INSTANCE;
      CoreServices.apply(CoreServices.getInstance().getPreferences().edit()
          .putString(key, stringBuilder.toString()));
    }

    /**
     * An empty preference splits into one empty line, which decodes to null and is skipped, giving
     * an empty list. More than 32 stored entries are trimmed, e.g. 35 lose their first 3.
     */
    private void load() {
      if (items == null) {
        items = new ArrayList();
        // Makes sure the Config instance is initialized.
        Config config = Config.Holder.INSTANCE;
        String str = CoreServices.getInstance().getPreferences().getString(key, "");
        for (String encoded : str.split("\n")) {
          ProtoMessage event = (ProtoMessage) decodeProto(parser, encoded);
          if (event != null) {
            items.add(event);
          }
        }
        trimToMax("init");
      }
    }

    /**
     * Removes from index 0, so with appends the earliest entries go first. Example: 32 items plus
     * add gives 33, and index 0 is removed, leaving 32.
     */
    private void trimToMax(String context) {
      if (items.size() > maxSize) {
        AppLogger.warn("Collection size was " + items.size() + ", > " +
            maxSize + " @" + context);
        while (items.size() > maxSize) {
          items.remove(0);
        }
      }
    }

    @Override
    public void add(int i, Object o) {
      ProtoMessage v = (ProtoMessage) o;
      load();
      items.add(i, v);
      trimToMax("add_index");
      save();
    }

    @Override
    public boolean addAll(int i, Collection collection) {
      load();
      // An empty collection returns false and causes no save.
      boolean ok = items.addAll(i, collection);
      if (ok) {
        trimToMax("addAll");
        save();
      }
      return ok;
    }

    @Override
    public ListIterator listIterator() {
      load();
      return items.listIterator();
    }

    @Override
    public Object remove(int i) {
      load();
      ProtoMessage event = (ProtoMessage) items.remove(i);
      save();
      return event;
    }

    @Override
    public Object[] toArray() {
      load();
      return items.toArray();
    }

    @Override
    public boolean add(Object o) {
      ProtoMessage v = (ProtoMessage) o;
      load();
      boolean ok = items.add(v);
      trimToMax("add");
      save();
      return ok;
    }

    @Override
    public boolean addAll(Collection collection) {
      load();
      boolean ok = items.addAll(collection);
      if (ok) {
        trimToMax("addAll");
        save();
      }
      return ok;
    }

    @Override
    public ListIterator listIterator(int i) {
      load();
      return items.listIterator(i);
    }

    /**
     * Saves only when an element was actually removed.
     */
    @Override
    public boolean remove(Object o) {
      load();
      boolean removed = items.remove(o);
      if (removed) {
        save();
        return true;
      }
      return false;
    }

    @Override
    public Object[] toArray(Object[] objects) {
      load();
      return items.toArray(objects);
    }

    @Override
    public void clear() {
      load();
      items.clear();
      save();
    }

    @Override
    public boolean contains(Object o) {
      load();
      return items.contains(o);
    }

    @Override
    public boolean containsAll(Collection collection) {
      load();
      return items.containsAll(collection);
    }

    @Override
    public Object get(int i) {
      load();
      return (ProtoMessage) items.get(i);
    }

    @Override
    public int indexOf(Object o) {
      load();
      return items.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
      load();
      return items.isEmpty();
    }

    @Override
    public Iterator iterator() {
      load();
      return items.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
      load();
      return items.lastIndexOf(o);
    }

    /**
     * Both removeAll and retainAll save only when the list changed.
     */
    @Override
    public boolean removeAll(Collection collection) {
      load();
      boolean changed = items.removeAll(collection);
      if (changed) {
        save();
      }
      return changed;
    }

    @Override
    public boolean retainAll(Collection collection) {
      load();
      boolean removed = items.retainAll(collection);
      if (removed) {
        save();
      }
      return removed;
    }

    @Override
    public Object set(int i, Object o) {
      ProtoMessage value = (ProtoMessage) o;
      load();
      ProtoMessage v = (ProtoMessage) items.set(i, value);
      save();
      return v;
    }

    @Override
    public int size() {
      load();
      return items.size();
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
      load();
      return items.subList(fromIndex, toIndex);
    }
  }
}
