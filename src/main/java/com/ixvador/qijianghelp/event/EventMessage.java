/*
 * Declares an empty event class with no fields or methods.
 */
package com.ixvador.qijianghelp.event;

public class EventMessage{
}
