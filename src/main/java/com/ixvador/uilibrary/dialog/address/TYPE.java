/*
 * Chooses which address dialog AddressChooseBuilder.build() returns: centred or bottom-anchored.
 */
package com.ixvador.uilibrary.dialog.address;

public enum TYPE{
    CENTER,
    BOTTOM;
}
