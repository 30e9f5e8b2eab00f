/*
 * Common type for the wrapper views; it requires only setGravity(int).
 */
package com.xl.xml;

public interface xml_View {
	void setGravity(int gravity);
}
