/*
 * Generic Gson envelope: the "data" payload goes into item and "meta" into meta; the no-arg
 * constructor leaves both null.
 */
package com.allelor.sprouter.data.model.response;

import com.google.gson.annotations.SerializedName;

public class ItemWrapper<T> {

    @SerializedName("data")
    public T item;

    @SerializedName("meta")
    public Meta meta;

    public ItemWrapper(){ }

    public ItemWrapper(T item){
        this.item = item;
    }

}
