package com.xl.xml;

import static org.junit.Assert.assertEquals;

import com.xl.game.math.Str;

import org.junit.Test;

// the rules of layout attribute values: numbers as C's atoi reads them, and XML entities
public class AttributeRulesTest
{
	@Test
	public void numbersAreReadAsAtoiDoes()
	{
		// Leading blanks are skipped, a sign is read, and digits stop at the first non-digit. No
		// digits at all gives 0.
		assertEquals(-12, Str.atoi("  -12dp"));
		assertEquals(7, Str.atoi("+7"));
		assertEquals(0, Str.atoi("px"));
		assertEquals(0, Str.atoi(""));
	}

	@Test
	public void entitiesAreDecodedOnce()
	{
		// &amp;lt; becomes &lt; and is not decoded again to <.
		assertEquals("&lt; 中 A", xmlString.getString("&amp;lt; &#x4e2d; &#65;"));
		// An unknown entity and a lone & are kept as written.
		assertEquals("a & b &unknown; &", xmlString.getString("a & b &unknown; &"));
	}
}
