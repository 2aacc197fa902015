/*
 * Holds a list of permission entries, each pairing a permission name with a status string.
 */
package com.allelor.sprouter.data.model;

import java.util.ArrayList;

public class FbPermissions
{
    
    /**
     * Starts empty rather than null, so getData can be iterated before setData runs.
     */
    ArrayList<FbPermission> data = new ArrayList<>();

    public ArrayList<FbPermission> getData() {
        return data;
    }

    public void setData(ArrayList<FbPermission> data) {
        this.data = data;
    }

    /**
     * An inner, non-static class, so creating one directly needs an enclosing FbPermissions
     * instance.
     */
    public class FbPermission
        {

            private String permission;
            private String status;

            public String getPermission() {
                return permission;
            }
            public String getStatus() {
            return status;
                }

            public void setPermission(String permission) {
                this.permission = permission;
            }

            public void setStatus(String status){ this.status = status;}

        }
}
