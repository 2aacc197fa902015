package com.allelor.sprouter.data.model;

import java.io.Serializable;

/**
 * A styled text tile shown in place of a link's icon. Colours are "#RRGGBB" strings (the views
 * pass them to Color.parseColor); boxType is "solid" or "dashed"; borderType is "sharp", "curve"
 * or "rounded". Sent as the "textbox[]" part and inside Networks, and read back inside Network, so
 * it is Serializable with it.
 */
public class CustomTextBox implements Serializable {

    String description;
    String textColor;
    String boxType;
    String borderType;
    String filledColor;
    String borderColor;

    public CustomTextBox() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBoxType() {
        return boxType;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public String getBorderType() {
        return borderType;
    }

    public void setBorderType(String borderType) {
        this.borderType = borderType;
    }

    public String getFilledColor() {
        return filledColor;
    }

    public void setFilledColor(String filledColor) {
        this.filledColor = filledColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }
}
