/*
 * Declares an empty class with no fields or methods.
 */
package com.ixvador.qijianghelp.bean;

public class LocationEvent {
}
