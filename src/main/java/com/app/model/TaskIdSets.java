/*
 * Collects six groups of string ids in raw lists and serializes them as one JSON object of arrays.
 * The add methods skip an id already present, so each list behaves like an ordered set. The
 * getters hand out the live lists, so a caller that adds through them bypasses that duplicate
 * check. toJson reads all six lists at call time, so ids should be added or removed before it is
 * called.
 */
package com.app.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskIdSets {
    public static final String TAG = TaskIdSets.class.getSimpleName();
    /**
     * Raw List that toJson later casts to List<String>, so it should hold only strings.
     */
    private List fileIds = new ArrayList();
    private List majorctlIds = new ArrayList();
    private List zljIds = new ArrayList();
    private List notifyIds = new ArrayList();
    private List sectionIds = new ArrayList();
    private List gglIds = new ArrayList();

    /**
     * Returns the internal list itself, not a copy, so changes the caller makes show up in later
     * toJson output.
     */
    public List getFileIds() {
        return fileIds;
    }

    public void addFileId(String fileId) {
        // contains is a linear scan, so adding n distinct ids costs O(n²) comparisons overall.
        if (!fileIds.contains(fileId)) {
            fileIds.add(fileId);
        }
    }

    public List getMajorctlIds() {
        return majorctlIds;
    }

    public void removeFileId(String fileId) {
        // List.remove(Object) deletes only the first match, which is enough because the add method
        // never stores duplicates.
        if (fileIds.contains(fileId)) {
            fileIds.remove(fileId);
        }
    }

    public List getZljIds() {
        return zljIds;
    }

    public void addMajorctlId(String majorctlId) {
        if (!majorctlIds.contains(majorctlId)) {
            majorctlIds.add(majorctlId);
        }
    }

    public List getSectionIds() {
        return sectionIds;
    }

    public void removeMajorctlId(String majorctlId) {
        majorctlIds.remove(majorctlId);
    }

    public List getGglIds() {
        return gglIds;
    }

    public void addZljId(String zljId) {
        if (!zljIds.contains(zljId)) {
            zljIds.add(zljId);
        }
    }

    /**
     * Builds one array per list in insertion order. For example, addFileId("a") twice plus
     * addGglId("b") gives "fileIds":["a"] and "gglIds":["b"], with empty arrays for the other four
     * keys.
     */
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            JSONArray fileIdsArray = new JSONArray();
            // A non-String element put in through a getter throws ClassCastException here, which
            // the JSONException handler does not catch.
            for (String s : (List<String>)fileIds) {
                fileIdsArray.put(s);
            }
            object.put("fileIds", fileIdsArray);

            JSONArray majorctlIdsArray = new JSONArray();
            for (String s : (List<String>)majorctlIds) {
                majorctlIdsArray.put(s);
            }
            object.put("majorctlIds", majorctlIdsArray);

            JSONArray zljIdsArray = new JSONArray();
            for (String s : (List<String>)zljIds) {
                zljIdsArray.put(s);
            }
            object.put("zljIds", zljIdsArray);

            JSONArray notifyIdsArray = new JSONArray();
            for (String s : (List<String>)notifyIds) {
                notifyIdsArray.put(s);
            }
            object.put("notifyIds", notifyIdsArray);

            JSONArray sectionIdsArray = new JSONArray();
            for (String s : (List<String>)sectionIds) {
                sectionIdsArray.put(s);
            }
            object.put("sectionIds", sectionIdsArray);

            JSONArray gglIdsArray = new JSONArray();
            for (String s : (List<String>)gglIds) {
                gglIdsArray.put(s);
            }
            object.put("gglIds", gglIdsArray);
        } catch (JSONException e) {
            e.printStackTrace();
            // After a JSONException the object is still returned, holding only the arrays put
            // before the failure.
            Log.e(TAG, "数据转换失败 ： " + e.getMessage());
        }
        return object.toString();
    }

    public void removeZljId(String zljId) {
        zljIds.remove(zljId);
    }

    public void addSectionId(String sectionId) {
        if (!sectionIds.contains(sectionId)) {
            sectionIds.add(sectionId);
        }
    }

    public void removeSectionId(String sectionId) {
        sectionIds.remove(sectionId);
    }

    public void addGglId(String gglId) {
        if (!gglIds.contains(gglId)) {
            gglIds.add(gglId);
        }
    }

    public void removeGglId(String gglId) {
        gglIds.remove(gglId);
    }

}
