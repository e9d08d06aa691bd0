/*
 * Fetches one level of a category navigation tree and turns it into an NLevelNode holding the
 * level's name, canonical URL and child categories. Construct the parser with a URL, call
 * setGlobalErrorListener, then call doParsing. getNLevelNode returns the latest level and
 * getCatsArr returns every level parsed by this instance. All data comes from
 * categoryBrowseRespV3.globalNavigation.currentNode, with the canonical URL optionally taken from
 * categoryBrowseRespV2.
 */
package com.android.sears.parser;

import android.content.Context;
import android.util.Log;

import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.parser.object.ChildNode;
import com.android.sears.parser.object.NLevelNode;
import com.android.sears.task.listener.GlobalErrorListener;

import cz.msebera.android.httpclient.client.ClientProtocolException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NLevelParser {
    private String url = "", parentNode = "", cat = "";

    private static final String CATEGORYBROWSERESPV2 = "categoryBrowseRespV2";
    private static final String CATEGORYBROWSERESPV3 = "categoryBrowseRespV3";
    private static final String GLOBALNAVIGATION = "globalNavigation";
    private static final String PARENT_NODE = "parentNode";
    private static final String CURRENT_NODE = "currentNode";
    private static final String CATGROUP_ID = "catgroupId";
    private static final String EXPERIENCE_NAME = "experienceName";
    private static final String DISPLAY_NAME = "displayName";
    private static final String CANONICAL_URL = "canonicalUrl";
    private static final String SEO_URL = "seoURL";
    private static final String ASAP_URL = "asapURL";
    private static final String SEO_NODE_NAME = "seoNodeName";
    private static final String CATEGORY_NAME = "categoryName";
    private static final String LEAF_NODE_IND = "leafNodeInd";
    private static final String TOP_NODE = "topNode";
    private static final String CHILD_NODES = "childNodes";
    private static final String CLOTHING = "Clothing";
    private static final String PRODUCTHIERARCHY = "productHierarchy";
    /**
     * Grows by one node for each successful doParsing and is never cleared, so repeated calls on
     * one instance accumulate nodes.
     */
    private ArrayList<NLevelNode> nLevelNodeArray = new ArrayList<NLevelNode>();

    /**
     * Starts as an empty node, so getNLevelNode returns this placeholder until a parse succeeds.
     */
    private NLevelNode currentNode = new NLevelNode();
    private String topChild = "";
    ChildNode child;

    int count;
    private GlobalErrorListener globalErrorListener = null;
    Context context;

    public NLevelParser() {

    }

    public NLevelParser(String theUrl, String category) {
        url = theUrl;
        cat = category;
    }

    public NLevelParser(String theUrl, Context context) {
        url = theUrl;
        this.context = context;
    }

    /**
     * Must be set before doParsing, because every failure path calls the listener without a null
     * check. Without a listener, any failure becomes a NullPointerException thrown out of
     * doParsing.
     */
    public void setGlobalErrorListener(GlobalErrorListener theListener) {
        globalErrorListener = theListener;
    }

    public void doParsing() {
        final HashMap<String, String> headers = new HashMap<String, String>();
        // Authorization and User-Agent come from SALConfig; the other two headers declare JSON.
        headers.put("Authorization", SALConfig.getAuthorization());
        headers.put("User-Agent", SALConfig.getUserAgent());
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json;charset=UTF-8");
         JSONObject jObject=null;

        try {
            RestClientResponseModel restClientResponseModel = RestClient.httpGet(url, headers);

            // Transport errors, a non-200 status and an unparsable body all leave jObject null;
            // they are only printed here and surface below.
            if (restClientResponseModel != null) {
                if (restClientResponseModel.responseCode == HttpURLConnection.HTTP_OK) {
                    jObject = new JSONObject(restClientResponseModel.responseString);
                }

            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Log.i("PARSER", "NLEVEL PARSER");
        Log.i("NLEVEL URL", url);

        Log.i("NLEVEL URL", ":" + jObject);

        try {
            JSONObject categoryBrowseRespV3 = null;
            // When jObject is null this throws NullPointerException, so every fetch failure
            // reaches the listener through the catch blocks.
            categoryBrowseRespV3 = jObject.getJSONObject(CATEGORYBROWSERESPV3);

            // org.json get throws when the key is missing, so a missing globalNavigation or
            // currentNode also reaches the listener instead of being skipped.
            if (categoryBrowseRespV3.get(GLOBALNAVIGATION) != null) {

                JSONObject globalNavigationNode = categoryBrowseRespV3.getJSONObject(GLOBALNAVIGATION);
                if (globalNavigationNode != null) {
                    if (globalNavigationNode.get(CURRENT_NODE) != null) {

                        JSONObject currentNodeObj = globalNavigationNode.getJSONObject(CURRENT_NODE);
                        Log.i("NLEVEL URL currentNode", ":" + currentNodeObj);

                        JSONArray childNodesArray = currentNodeObj.getJSONArray(CHILD_NODES);
                        ArrayList<ChildNode> childNodesArrayList = new ArrayList<ChildNode>();

                        // getString throws if any of the six child fields is absent, which fails
                        // the whole level. The node is added only at the end, so no partial result
                        // is kept.
                        for (int i = 0; i < childNodesArray.length(); i++) {
                            JSONObject childNodeObject = childNodesArray
                                    .getJSONObject(i);
                            child = new ChildNode();
                            child.setCatgroupId(childNodeObject
                                                        .getString(CATGROUP_ID));
                            child.setExperienceName(childNodeObject
                                                            .getString(EXPERIENCE_NAME));
                            child.setSEOUrl(childNodeObject.getString(SEO_URL));
                            child.setSEOName(childNodeObject.getString(SEO_NODE_NAME));
                            child.setDisplayName(childNodeObject
                                                         .getString(DISPLAY_NAME));
                            child.setAsapUrl(childNodeObject.getString(ASAP_URL));
                            childNodesArrayList.add(child);
                        }
                        NLevelNode auxNlevelObj = new NLevelNode();

                        // opt returns null for an absent key, so the display name is set only when
                        // categoryName exists.
                        if (currentNodeObj.opt(CATEGORY_NAME) != null) {
                            String catName = currentNodeObj.getString(CATEGORY_NAME);
                            auxNlevelObj.setDisplayName(catName);
                        }

                        if (jObject.opt(CATEGORYBROWSERESPV2) != null) {
                            JSONObject categoryBrowseRespV2 = jObject.getJSONObject(CATEGORYBROWSERESPV2);
                            // Fails the parse when the global navigation node is missing
                            categoryBrowseRespV2.getJSONObject(GLOBALNAVIGATION);
                            // The canonical URL is optional even when the V2 block is present.
                            if (categoryBrowseRespV2.opt(CANONICAL_URL) != null) {
                                String canonicalUrl = categoryBrowseRespV2.getString(CANONICAL_URL);
                                Log.e("PARSER", "" + canonicalUrl);
                                auxNlevelObj.setCanonicalURL(canonicalUrl);
                            }
                        }

                        auxNlevelObj.setChildNodes(childNodesArrayList);

                        // The current node and the list are updated only after every read above
                        // has succeeded.
                        setNLevelNode(auxNlevelObj);
                        nLevelNodeArray.add(auxNlevelObj);

                    }
                }

            }

        } catch (JSONException e) {
            globalErrorListener.errorOccurred();

            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
            globalErrorListener.errorOccurred();

        } catch (Exception e) {
            // All three handlers do the same work; they differ only in which exception type gets
            // printed.
            e.printStackTrace();
            globalErrorListener.errorOccurred();

        }

    }

    /**
     * Returns the internal list itself, so changes made by the caller are seen by this parser.
     */
    public ArrayList<NLevelNode> getCatsArr() {
        return nLevelNodeArray;
    }

    public NLevelNode getNLevelNode() {
        return currentNode;
    }

    public void setNLevelNode(NLevelNode node) {
        currentNode = node;
    }



}
