package com.alvitia.android.zillacore.libzilla.api;

import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.google.gson.Gson;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/** The Retrofit adapter for the app's server (endpoint = AddressManager.getHost(), Gson). */
public class ZillaApi {
    public static RestAdapter NormalRestAdapter = new RestAdapter.Builder()
            .setEndpoint(AddressManager.getHost())
            .setConverter(new GsonConverter(new Gson()))
            .build();
}
