/*
 * Builds Retrofit service proxies for several backends whose base URLs come from IxdarenConfig.
 * Each get*Service method first lazily creates and caches a Retrofit.Builder for its backend,
 * reading the endpoint only on that first use. It then attaches a freshly built OkHttpClient and
 * calls build and create, so every call returns a new client, Retrofit instance and proxy.
 * Endpoints must therefore be set in IxdarenConfig before the first request for a service, and
 * invalidApiBuilder is what lets most of them be read again.
 */
package com.ixdaren.api.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixdaren.api.IxdarenApiConsts;
import com.ixdaren.api.config.IxdarenConfig;
import com.ixdaren.api.types.DateTime;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitInitializer {

    /**
     * Each cached builder is null until its init method runs. Because client() is called on the
     * cached builder itself, each get*Service call replaces the client the previous call set.
     */
    private static Retrofit.Builder configAPIBuilder;
    private static Retrofit.Builder dataAPIBuilder;
    private static Retrofit.Builder theLottAPIBuilder;
    private static Retrofit.Builder iamAPIBuilder;
    private static Retrofit.Builder favouritesAPIBuilder;
    private static Retrofit.Builder accountAPIBuilder;
    private static Retrofit.Builder xcsAPIBuilder;
    private static Retrofit.Builder dataPremiseApiBuilder;
    private static Retrofit.Builder newDataAPIBuilder;

    /**
     * Used by every service except IAM and favourites; the Accept value is sent exactly as written
     * here.
     */
    public static OkHttpClient getHttpClient() {
        return getHttpClient("Application/JSON");
    }

    /**
     * Only getIAMService uses this. It sets the Accept header, not Content-Type, to the
     * form-urlencoded type.
     */
    public static OkHttpClient getFormUrlHttpClient() {
        return getHttpClient("application/x-www-form-urlencoded");
    }

    /**
     * Connect, read and write all use the same CLIENT_TIMEOUT_SEC. The header interceptor is added
     * before the session interceptor, so the session interceptor already sees Accept and
     * User-Agent on the request.
     */
    private static OkHttpClient getHttpClient(String type) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(IxdarenApiConsts.CLIENT_TIMEOUT_SEC, TimeUnit.SECONDS)
                .readTimeout(IxdarenApiConsts.CLIENT_TIMEOUT_SEC, TimeUnit.SECONDS)
                .writeTimeout(IxdarenApiConsts.CLIENT_TIMEOUT_SEC, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // addHeader appends rather than replaces, so a request that already carries an
                    // Accept header ends up with two.
                    Request newReq = request
                            .newBuilder()
                            .addHeader("Accept", type)
                            .addHeader("User-Agent", IxdarenApiConsts.DEFAULT_USER_AGENT)
                            .build();
                    return chain.proceed(newReq);
                })
                .addInterceptor(SessionInterceptorFactoryProvider.INSTANCE.getSessionInterceptorFactory().invoke())
                .build();
        return client;
    }

    /**
     * No timeouts are set here, so OkHttp's 10-second defaults apply. No session interceptor is
     * added. The API key is read from IxdarenConfig each time a client is built.
     */
    private static OkHttpClient getFavouritesHttpClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request newReq = request
                            .newBuilder()
                            .addHeader("x-api-key", IxdarenConfig.apiFavouritesApiKey)
                            .addHeader("User-Agent", IxdarenApiConsts.DEFAULT_USER_AGENT)
                            .build();
                    return chain.proceed(newReq);
                })
                .build();
        return client;
    }
    public static ConfigService getConfigService() {
        initConfigApiBuilder();
        return configAPIBuilder.client(getHttpClient()).build().create(ConfigService.class);
    }

    public static LotteryService getLottoService() {
        initDataApiBuilder();
        return dataAPIBuilder.client(getHttpClient()).build().create(LotteryService.class);
    }

    /**
     * Creates the same LotteryService interface as getLottoService, but against apiAkamaiEndpoint
     * through its own cached builder.
     */
    public static LotteryService getAkamaiService() {
        initDataAkamaiApiBuilder();
        return dataPremiseApiBuilder.client(getHttpClient()).build().create(LotteryService.class);
    }

    /**
     * Shares dataAPIBuilder with getLottoService, so whichever of the two runs first fixes the
     * base URL for both.
     */
    public static LotteryDataService getLotteryDataService() {
        initDataApiBuilder();
        return dataAPIBuilder.client(getHttpClient()).build().create(LotteryDataService.class);
    }

    public static IAMService getIAMService() {
        initIamApiBuilder();
        return iamAPIBuilder.client(getFormUrlHttpClient()).build().create(IAMService.class);
    }

    /**
     * Nothing is cached here, and a new builder is made on every call. Retrofit's baseUrl rejects
     * a URL that is malformed or whose path does not end with a slash by throwing
     * IllegalArgumentException.
     */
    public static ConfigService getConfigDisposableService(String url){
        return RetrofitInitializer.initDisposableBuilder(url).client(RetrofitInitializer.getHttpClient()).build().create(ConfigService.class);
    }

    /**
     * Uses its own cached builder, separate from getLottoService and getLotteryDataService, so it
     * always uses apiDataEndpointNew regardless of which data service is requested first.
     */
    public static LotteryServiceNew getNewLottoService() {
        initNewDataApiBuilder();
        return newDataAPIBuilder.client(getHttpClient()).build().create(LotteryServiceNew.class);
    }

    /**
     * Requires IxdarenConfig.apiFavouritesEndpoint to be set. If it is null,
     * initFavouritesApiBuilder leaves the builder null and this line throws NullPointerException.
     */
    public static FavouritesService getFavouritesService() {
        initFavouritesApiBuilder();
        return favouritesAPIBuilder.client(getFavouritesHttpClient()).build().create(FavouritesService.class);
    }

    /**
     * Account and XCS services use the DateTime-aware Gson, so DateTime fields in their request
     * and response models are converted through those adapters.
     */
    public static AccountService getAccountService() {
        initAccountApiBuilder();
        return accountAPIBuilder.client(getHttpClient()).build().create(AccountService.class);
    }

    public static XcsService getXcsService() {
        initXcsApiBuilder();
        return xcsAPIBuilder.client(getHttpClient()).build().create(XcsService.class);
    }

    public static TheLottService getTheLottService() {
        initTheLottApiBuilder();
        return theLottAPIBuilder.client(getHttpClient()).build().create(TheLottService.class);
    }

    /**
     * The ternary keeps an existing builder untouched, so a later change to apiConfigEndpoint has
     * no effect until invalidApiBuilder clears it.
     */
    private static void initConfigApiBuilder() {
        configAPIBuilder = (configAPIBuilder == null ? new Retrofit.Builder().baseUrl(IxdarenConfig.apiConfigEndpoint)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()) : configAPIBuilder);
    }

    public static Retrofit.Builder initDisposableBuilder(String url) {
        return new Retrofit.Builder().baseUrl(url)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create());
    }

    private static void initDataApiBuilder() {
        dataAPIBuilder = (dataAPIBuilder == null ? new Retrofit.Builder().baseUrl(IxdarenConfig.apiDataEndpoint)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()) : dataAPIBuilder);
    }

    private static void initIamApiBuilder() {
        iamAPIBuilder = (iamAPIBuilder == null ? new Retrofit.Builder().baseUrl(IxdarenConfig.apiIamEndpoint)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()) : iamAPIBuilder);
    }

    /**
     * Unlike the other init methods, this one also checks the endpoint for null before building,
     * and does nothing when it is missing.
     */
    private static void initFavouritesApiBuilder() {
        if(favouritesAPIBuilder == null && IxdarenConfig.apiFavouritesEndpoint != null) {
            Gson gson = obtainDateTimeGson();
            favouritesAPIBuilder = new Retrofit.Builder().baseUrl(IxdarenConfig.apiFavouritesEndpoint)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson));
        }
    }

    private static void initNewDataApiBuilder() {
        newDataAPIBuilder = (newDataAPIBuilder == null ? new Retrofit.Builder().baseUrl(IxdarenConfig.apiDataEndpointNew)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()) : newDataAPIBuilder);

    }

    private static void initAccountApiBuilder() {
        if(accountAPIBuilder == null) {
            Gson gson = obtainDateTimeGson();
            accountAPIBuilder = new Retrofit.Builder().baseUrl(IxdarenConfig.apiAccountEndpoint)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson));
        }
    }

    private static void initXcsApiBuilder() {
        if(xcsAPIBuilder == null) {
            Gson gson = obtainDateTimeGson();
            xcsAPIBuilder = new Retrofit.Builder().baseUrl(IxdarenConfig.apiXcsEndpoint)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson));
        }
    }

    /**
     * Public access to the same DateTime-aware Gson. A new instance is built on every call.
     */
    public static Gson obtainDefaultGson() {
        return obtainDateTimeGson();
    }

    /**
     * Gson accepts a deserializer and a serializer registered separately for the same type, so
     * both reading and writing DateTime go through the adapters below.
     */
    private static Gson obtainDateTimeGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(DateTime.class, new JsonDeserializer<DateTime>() {
            @Override
            public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                    throws JsonParseException {
                // The JSON value must be a primitive; an object or array makes getAsString throw.
                // The text is parsed as a UTC timestamp by the DateTime builder.
                return DateTime.obtainBuilder().buildFromUtcTimeStamp(json.getAsString());
            }
        });
        builder.registerTypeAdapter(DateTime.class, new JsonSerializer<DateTime>() {
            @Override
            public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
                // DateTime is written as the plain JSON string returned by its toString.
                return new JsonPrimitive(src.toString());
            }
        });
        return builder.create();
    }

    private static void initTheLottApiBuilder() {
        theLottAPIBuilder = (theLottAPIBuilder == null ? new Retrofit.Builder().baseUrl(IxdarenConfig.apiTheLottEndpoint)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()) : theLottAPIBuilder);
    }

    /**
     * The field name dataPremiseApiBuilder holds the builder for apiAkamaiEndpoint, which
     * getAkamaiService uses.
     */
    private static void initDataAkamaiApiBuilder() {
        dataPremiseApiBuilder = (dataPremiseApiBuilder == null ? new Retrofit.Builder().baseUrl(IxdarenConfig.apiAkamaiEndpoint)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()) : dataPremiseApiBuilder);
    }

    /**
     * Clears the cached builders so the next get*Service call reads its endpoint from IxdarenConfig
     * again. The IAM, favourites and XCS builders are not cleared and keep their first base URL.
     * Services already created are unaffected.
     */
    public static void invalidApiBuilder() {
        configAPIBuilder = null;
        dataAPIBuilder = null;
        accountAPIBuilder = null;
        theLottAPIBuilder= null;
        dataPremiseApiBuilder = null;
        newDataAPIBuilder = null;
    }
}
