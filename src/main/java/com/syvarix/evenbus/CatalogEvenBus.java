/*
 * Message object carrying an id, a position and a type, each set through a setter that returns the
 * instance for chaining.
 */
package com.syvarix.evenbus;

public class CatalogEvenBus extends BaseEvenBus {
    /**
     * The class links neither constant to which of id or position gets filled, and setType accepts
     * any int.
     */
    public static final int TYPE_ID = 1;
    public static final int TYPE_REFRESH = 2;
    private int id;
    private int type;
    private int position;

    public int getPosition() {
        return this.position;
    }

    public CatalogEvenBus setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getType() {
        return this.type;
    }

    public CatalogEvenBus setType(int type) {
        this.type = type;
        return this;

    }

    public int getId() {
        return this.id;
    }

    public CatalogEvenBus setId(int id) {
        this.id = id;
        return this;
    }
}
