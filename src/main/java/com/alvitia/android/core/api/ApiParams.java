/*
 * Holds request parameters for API.get and API.post. Each constructor and method forwards its
 * arguments unchanged to afinal's AjaxParams, so all storage, encoding and entity building is the
 * superclass's behaviour.
 */
package com.alvitia.android.core.api;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.http.AjaxParams;

import org.apache.http.HttpEntity;
import org.apache.http.message.BasicNameValuePair;

public class ApiParams extends AjaxParams {


    public ApiParams(Map<String, String> source) {
        super(source);
    }

    public ApiParams(String key, String value) {
        super(key, value);
    }

    public ApiParams(Object... keysAndValues) {
        super(keysAndValues);
    }

    public ApiParams() {
    }

    @Override
    public void put(String key, String value) {
        super.put(key, value);
    }

    @Override
    public void put(String key, File file) throws FileNotFoundException {
        super.put(key, file);
    }

    @Override
    public void put(String key, InputStream value) {
        super.put(key, value);
    }

    @Override
    public void put(String key, InputStream value, String fileName) {
        super.put(key, value, fileName);
    }

    @Override
    public void put(String key, InputStream value, String fileName, String contentType) {
        super.put(key, value, fileName, contentType);
    }

    @Override
    public void remove(String key) {
        super.remove(key);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public HttpEntity getEntity() {
        return super.getEntity();
    }

    @Override
    public List<BasicNameValuePair> getParamsList() {
        return super.getParamsList();
    }

    @Override
    public String getParamString() {
        return super.getParamString();
    }
}
