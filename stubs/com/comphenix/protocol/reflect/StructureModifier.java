// Stand-in for ProtocolLib (its served build needs a live server): the fields of one type in a packet.
package com.comphenix.protocol.reflect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StructureModifier<T> {
	private final List<T> values;

	public StructureModifier(int size) {
		values = new ArrayList<>(Collections.<T>nCopies(size, null));
	}

	public List<T> getValues() {
		return new ArrayList<>(values);
	}

	public StructureModifier<T> write(int fieldIndex, T value) {
		values.set(fieldIndex, value);
		return this;
	}
}
