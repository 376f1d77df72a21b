/*
 * Drives the used-car screens end to end against the test server: the home entry opens the market
 * for the located city, and the city picker reloads it. A car row opens its detail, where the call
 * button dials the seller. The row and cell helpers force a measure and layout so that
 * RecyclerView children exist before they are searched or read. The calling test then checks the
 * server's contact list to see that the call was recorded.
 */
package com.bribeno.electriccarmall.ui.activity.oldcar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bribeno.electriccarmall.JobTestBase;
import com.bribeno.electriccarmall.R;
import com.bribeno.electriccarmall.ui.activity.MainActivity;
import com.bribeno.electriccarmall.ui.fragment.CitySelectFragment;

import org.junit.Test;

/** The used-car market of a city, another city, a car's detail and calling its seller. */
public class OldCarJobTest extends JobTestBase {

    @Test
    public void marketListsTheCityCarsAndReloadsForAnotherCity() {
        MainActivity main = start(MainActivity.class);
        // The market's area label is asserted to be the located city, so a non-empty city must be
        // cached before the entry is tapped.
        waitFor("the location", () -> !app().getCache().getCity().isEmpty());
        click(main.findViewById(R.id.tv_home_oldCar));
        OldCarActivity market = start(OldCarActivity.class, nextStarted());
        RecyclerView list = (RecyclerView) market.findViewById(R.id.recyclerView);
        assertEquals("南京市", text(market, R.id.tv_area));
        waitFor("the Nanjing cars", () -> list.getAdapter().getItemCount() == 5);

        click(market.findViewById(R.id.tv_area));
        // The picker sits in the child fragment manager of the market's first fragment under the
        // tag "edit". Its adapter may still be null or empty after the tap, hence the wait.
        Fragment host = market.getSupportFragmentManager().getFragments().get(0);
        CitySelectFragment picker = (CitySelectFragment) host.getChildFragmentManager().findFragmentByTag("edit");
        RecyclerView cities = (RecyclerView) picker.getView().findViewById(R.id.recyclerView);
        waitFor("the cities", () -> cities.getAdapter() != null && cities.getAdapter().getItemCount() > 0);
        click(row(cities, "苏州市"));
        assertEquals("苏州市", text(market, R.id.tv_area));
        waitFor("the Suzhou car", () -> list.getAdapter().getItemCount() == 1 && "台铃超能S 长续航".equals(cell(list, 0, R.id.tv_product)));
    }

    @Test
    public void carDetailShowsPhotosAndCallingTheSellerDialsAndRecordsTheContact() throws Exception {
        loginDemo();
        OldCarDetailActivity missing = start(OldCarDetailActivity.class,
                new Intent(app(), OldCarDetailActivity.class).putExtra("usedElectricVehicleId", "999"));
        click(missing.findViewById(R.id.btn_call));              // no car loaded: nothing to dial
        assertEquals(null, nextStarted());
        OldCarActivity market = start(OldCarActivity.class);
        RecyclerView list = (RecyclerView) market.findViewById(R.id.recyclerView);
        waitFor("the cars", () -> list.getAdapter().getItemCount() > 0 && "九成新雅迪冠能G5 自用一年".equals(cell(list, 0, R.id.tv_product)));
        click(list.getChildAt(0));
        OldCarDetailActivity detail = start(OldCarDetailActivity.class, nextStarted());
        waitFor("the car", () -> "2200.00".equals(text(detail, R.id.tv_price)));
        assertEquals("1/2", text(detail, R.id.tv_count_pic));
        assertEquals("老王二手车", text(detail, R.id.tv_userName));
        assertEquals("雅迪", text(detail, R.id.tv_brand));

        // Granted before the tap, so the next started intent is the call itself.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail.findViewById(R.id.btn_call));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000002", dial.getData().toString());
        waitFor("the contact", () -> contacted().startsWith("九成新雅迪冠能G5"));
    }

    /**
     * Returns the body after the first title key. The offset 9 is the length of "title":" with its
     * quotes, so for {"title":"九成新…"} the result starts at 九. With no title, indexOf gives -1 and
     * the substring starts at 8, so the caller's startsWith check stays false. A failed call
     * becomes an AssertionError.
     */
    private String contacted() {
        try {
            String body = call("GET", "app/custom/usedElectricVehicle/getContactElectricVehicle?pageNum=1&pageSize=10&token=" + app().getToken(), null);
            return body.substring(body.indexOf("\"title\":\"") + 9);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the ll_brand view of the row whose tv_name equals name. The method scrolls to every
     * fourth position and lays the list out at 1080 by 1920, then scans only the attached
     * children, so a row is found only if some scroll attaches it. It throws when nothing matches.
     */
    private View row(RecyclerView rv, String name) {
        for (int p = 0; p < rv.getAdapter().getItemCount(); p += 4) {
            rv.scrollToPosition(p);
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView t = (TextView) rv.getChildAt(i).findViewById(R.id.tv_name);
                if (t != null && name.contentEquals(t.getText())) return rv.getChildAt(i).findViewById(R.id.ll_brand);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * i indexes attached children after the layout, not adapter positions.
     */
    private String cell(RecyclerView rv, int i, int id) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }
}
