/*
 * Plain mutable record of one email contact with selection flags, optionally carrying its rendered
 * bubble.
 */
package com.component.email.model;

import com.component.email.bubble.TextBubbleDrawable;

public class EmailObj {
    public String name = null;
    public int id = 0;
    public int count = 0;
    public boolean selected = false;
    public boolean checked = false;
    public TextBubbleDrawable bubble = null;
    public String address = null;
}
