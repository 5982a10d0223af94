package com.melreria.melreria.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * One option of a picker wheel: its text and, for schools, the school level.
 */
public class ItemPickerBean implements IPickerViewData {
    private String name;
    private String level;

    public ItemPickerBean(String name) {
        this.name = name;
    }

    public ItemPickerBean(String name, String level) {
        this.name = name;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
