package com.appbrain.core;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PrefStoreTest {

	// The list's store is the ad service's preferences, which the stand-ins do not keep, so the
	// loaded items are set and the trim run directly.
	@Test
	public void aListOverItsMaximumKeepsItsNewest32() throws Exception {
		PrefStore.PrefList list = new PrefStore.PrefList("events", null);
		List<Integer> items = new ArrayList<>();
		for (int i = 0; i < 40; i++) {
			items.add(i);
		}
		Field field = PrefStore.PrefList.class.getDeclaredField("items");
		field.setAccessible(true);
		field.set(list, items);
		Method trim = PrefStore.PrefList.class.getDeclaredMethod("trimToMax", String.class);
		trim.setAccessible(true);
		trim.invoke(list, "add");
		assertEquals(32, items.size());
		assertEquals(8, (int) items.get(0));
		assertEquals(39, (int) items.get(31));
	}
}
