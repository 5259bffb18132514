/*
 * Contract for a titled grid item whose selected flag the grid adapter reads.
 */
package com.ixvador.uilibrary.dialog.Been;

public interface GridEntity {
    String getTitle();
    boolean isSelect();
    void setSelect(boolean select);
}
