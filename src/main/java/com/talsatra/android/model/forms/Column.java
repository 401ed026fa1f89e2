package com.talsatra.android.model.forms;

/**
 * The column of a form section a component is shown in: its index and how many columns the
 * section has.
 */
public class Column {
    private final int index;
    private final int columnCount;

    public Column(int index, int columnCount) {
        this.index = index;
        this.columnCount = columnCount;
    }

    public int getIndex() {
        return index;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /**
     * Whether the component shares its row with other columns.
     */
    public boolean isInColumn() {
        return columnCount > 1;
    }
}
