/*
 * ItemWrapper whose "data" payload is a List of T.
 */
package com.allelor.sprouter.data.model.response;

import java.util.List;

public class ListWrapper<T> extends ItemWrapper<List<T>>{
}
