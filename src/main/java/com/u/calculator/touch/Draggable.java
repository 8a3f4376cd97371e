package com.u.calculator.touch;

/**
 * Marker interface.
 */
public interface Draggable
{
}
