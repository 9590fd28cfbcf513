package com.ixdaren.android.jobs;

import com.ixdaren.android.application.Syretra;
import com.ixdaren.api.config.IxdarenConfig;
import com.ixdaren.domain.account.CustomerSessionManager;
import com.syretra.android.R;
import com.syretra.android.start.AppStartTest;
import com.syretra.backend.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J25 new favourites (FAVOURITE tab when the config turns them on): from the app's start through its own screens. */
@RunWith(AppStartTest.Device.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FavouritesJobsTest extends AppUser {

    @Test
    public void j25NewFavouritesNotLoggedInThenListDetailEditPlayAndDelete() throws Exception {
        StubBackend.setToggle("isIAMEnabled", true);
        StubBackend.setToggle("isNewFavouriteEnabled", true);
        // back to the app half an hour later: it takes the backend's configuration anew
        Syretra.configManager.setLastLocalUpdateTime(new Date(System.currentTimeMillis() - 31 * 60_000));
        stack.peek().pause().resume();
        waitFor(() -> false, 10);
        tap("Favourites");
        see("Log in to see your favourites");
        logIn("alice", "Passw0rd1");
        back();
        tapIfShown("Let's go");
        tap("Favourites");
        see("You have no favourites yet"); // the empty screen, in the same nav host
        create("Weekend six", "[3,9,17,22,30,41]");
        tap("Home");
        tap("Favourites");
        tap("WEEKEND SIX");
        see("1 Game Standard Entry"); // the detail
        tap("Edit");
        type(R.id.fav_edit_name, "");
        waitFor(() -> false, 5);
        assertFalse("no name, no save", top().findViewById(R.id.btn_fav_edit_done).isEnabled());
        type(R.id.fav_edit_name, "Saturday six");
        tap("Change numbers");
        see("[41]"); // the favourite's own numbers on the table
        top().findViewById(R.id.btn_clear).performClick(); // the game's numbers cleared
        waitFor(() -> false, 5);
        top().findViewById(R.id.btn_next_autofill).performClick(); // auto-fill
        waitFor(() -> false, 20);
        top().findViewById(R.id.btn_next_autofill).performClick(); // Done: the new numbers saved
        waitFor(() -> false, 20);
        tap("Done");
        see("SATURDAY SIX"); // the list again, renamed
        tap("Play");
        tapFirst(t -> t.startsWith("Add to cart") && t.endsWith("check out"));
        see("Buy 1 ticket"); // the cart, with the favourite's ticket
        tap("Favourites");
        tap("SATURDAY SIX");
        tap("Edit");
        tap("Delete");
        tap("Confirm");
        see("You have no favourites yet");
    }

    /** A favourite saved earlier (at purchase, its own job): straight through the favourites service. */
    private static void create(String name, String numbers) throws Exception {
        String token = KoinJavaComponent.<CustomerSessionManager>get(CustomerSessionManager.class).getAccessToken();
        HttpURLConnection c = (HttpURLConnection) new URL(StubBackend.baseUrl() + "favourites/CustomerFavourites/Details").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("x-api-key", IxdarenConfig.apiFavouritesApiKey);
        c.setRequestProperty("x-authorization-token", token);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("{\"itemName\":\"" + name + "\",\"favouriteType\":\"Lotto\",\"products\":[{\"productId\":1,\"gameCount\":1,\"drawCount\":1,"
                    + "\"games\":[{\"systemNumber\":6,\"gameNumber\":1,\"selected\":" + numbers + "}]}]}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }
}
