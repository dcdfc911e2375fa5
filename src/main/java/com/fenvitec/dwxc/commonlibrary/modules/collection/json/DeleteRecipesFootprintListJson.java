/*
 * Request body holding the list of record ids to delete.
 */
package com.fenvitec.dwxc.commonlibrary.modules.collection.json;

import java.util.List;

public class DeleteRecipesFootprintListJson {
    private List<Integer> ids;

    public DeleteRecipesFootprintListJson(List<Integer> ids) {
        this.ids = ids;
    }
}
