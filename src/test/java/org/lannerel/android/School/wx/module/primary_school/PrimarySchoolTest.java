/*
 * Covers the primary-school screens against the test school server: the typed school list and its
 * paging, name search, the detail screen with its tiles and summary rows, the two-school
 * comparison, district images, and school tags with their login and length rules. Tests edit
 * server.store or replace a route to set up edge cases, then click views and wait for toasts,
 * texts or started intents. The static helpers count data rows, reach on-screen row views and pick
 * up the intents and dialogs that clicks produce.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MarkerOptions;

import org.junit.Test;
import org.lannerel.android.School.wx.AppTestSupport;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.MyNewPicassoActivity;
import org.lannerel.android.School.wx.module.login.LoginActivity;
import org.lannerel.android.School.wx.module.primary_school.model.CompareResultShowModel;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolTagItemModel;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import schoolserver.SchoolServer;
import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrimarySchoolTest extends AppTestSupport {

    /** The rows of a list, without its header and footer views. */
    static int rows(AbsListView list) {
        // For a ListView the adapter count includes header and footer views; for example, 14
        // adapter items with one header and one footer give 12 rows. Other AbsListView kinds are
        // counted as they are.
        int n = list.getAdapter().getCount();
        return list instanceof ListView ? n - ((ListView) list).getHeaderViewsCount() - ((ListView) list).getFooterViewsCount() : n;
    }

    /** The view of row i (counting the list's headers) as laid out on screen. */
    static View row(AbsListView list, int i) {
        // Child views exist only for laid-out rows, so the index is shifted by the first visible
        // position; a row outside that range gives null.
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    static Intent detailIntent(String type, String id) {
        return new Intent().putExtra("schoolType", type).putExtra("schoolId", id);
    }


    /** The next started intent with the given action. */
    static Intent waitForAction(String action) {
        // A one-slot array lets the lambda keep the intent it polled. Each poll takes the next
        // started intent, so intents with other actions seen while waiting are passed over and not
        // returned.
        Intent[] found = new Intent[1];
        waitUntil(action, () -> (found[0] = nextStarted()) != null && action.equals(found[0].getAction()));
        return found[0];
    }

    static AlertDialog dialog() {
        // This is the newest alert dialog seen, which can still be an earlier one if a click made
        // none, so some callers also check isShowing or its items before using it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void schoolListShowsEachTypePageByPageAndOpensADetail() {
        PrimarySchoolActivity screen = start(PrimarySchoolActivity.class);
        ListView list = screen.findViewById(R.id.xlv_primary_school);
        waitForText(screen, "无锡市新吴区外国语学校小学部");
        // The extra wait lets the default private-school list settle before its four rows are
        // counted.
        run(300);
        assertEquals(4, rows(list));

        click(screen.findViewById(R.id.tv_primary_school_public));
        waitUntil("first page of public schools", () -> rows(list) == 10);
        // The footer sits at the adapter's last position. Its first child is the load-more
        // control, which is visible while more pages remain and hidden once the second page brings
        // the total to 12.
        View more = ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        waitUntil("second page", () -> rows(list) == 12);
        assertEquals(View.GONE, more.getVisibility());

        // Position 12 counts the one header, so this is the twelfth public school, with id "12".
        list.performItemClick(null, 12, 12);
        Intent detail = waitForStart(PrimarySchoolDetailActivity.class);
        assertEquals("PUBLIC_SCHOOL", detail.getStringExtra("schoolType"));
        assertEquals("12", detail.getStringExtra("schoolId"));
    }

    @Test
    public void aTypeWithoutSchoolsEmptiesTheSchoolAndTagLists() {
        PrimarySchoolActivity schools = start(PrimarySchoolActivity.class);
        ListView list = schools.findViewById(R.id.xlv_primary_school);
        waitUntil("private schools", () -> rows(list) == 4);
        PrimarySchoolMemoryListActivity tags = start(PrimarySchoolMemoryListActivity.class);
        ListView tagList = tags.findViewById(R.id.xlv_memory_tag);
        waitUntil("public schools' tags", () -> rows(tagList) == 10);
        run(300);
        // Both lists finish loading before the table is emptied, so the checks below show that
        // switching type replaces the old rows with none instead of keeping them.
        server.store.table("primarySchools").clear();

        click(schools.findViewById(R.id.tv_primary_school_public));
        waitUntil("no public schools", () -> rows(list) == 0);
        click(tags.findViewById(R.id.tv_primary_school_tag_private));
        waitUntil("no private schools' tags", () -> rows(tagList) == 0);
    }

    @Test
    public void searchListsMatchingSchoolsByShortNameAndRefusesAnEmptyName() {
        PrimarySchoolSearchActivity screen = start(PrimarySchoolSearchActivity.class);
        View search = screen.findViewById(R.id.tv_primary_school_search);
        click(search);
        waitForToast("请输入学校名称");

        ((EditText) screen.findViewById(R.id.et_primary_school_search)).setText(" 外国语 ");
        // The spaces around the term do not stop it from matching exactly one school.
        click(search);
        waitForText(screen, "新吴外国语小学");
        ListView list = screen.findViewById(R.id.xlv_primary_school_search);
        assertEquals(1, rows(list));

        ((EditText) screen.findViewById(R.id.et_primary_school_search)).setText("实验");
        click(search);
        // The expected count comes from the store, matched on full name, so the list must show
        // every school whose name contains the term.
        long expected = server.store.where("primarySchools", s -> String.valueOf(s.get("schoolName")).contains("实验")).size();
        waitUntil("schools named 实验", () -> rows(list) == expected);
        waitForText(screen, "侨谊实验小学");

        ((EditText) screen.findViewById(R.id.et_primary_school_search)).setText("北京");
        click(search);
        // A term with no match gives a toast and leaves the list with no rows.
        waitForToast("查询无结果");
        assertEquals(0, rows(list));
    }

    @Test
    public void detailShowsTheSchoolItsTilesTextsPhoneWebsiteAndMap() {
        PrimarySchoolDetailActivity screen = start(PrimarySchoolDetailActivity.class, detailIntent("PUBLIC_SCHOOL", "1"));
        waitForText(screen, "浏览357次");
        waitForText(screen, "梁溪区连元街38号");
        // The shown count of 357 matches the stored clickNum after the screen has opened.
        assertEquals("357", server.store.find("primarySchools", "schoolId", "1").get("clickNum"));
        AbsListView tiles = screen.findViewById(R.id.mgv_primary_school);
        // There are six tiles while the school has a district image; the next test shows five
        // without one.
        assertEquals(6, tiles.getAdapter().getCount());
        ListView summary = screen.findViewById(R.id.mlv_primary_school_detail);

        tiles.performItemClick(row(tiles, 1), 1, 1);
        // Tile 1 asks before calling: the dialog shows the number, and its positive button starts
        // a dial intent with a tel: address.
        assertEquals("0510-82701001", shadowOf(dialog()).getMessage().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("tel:0510-82701001", waitForAction(Intent.ACTION_DIAL).getDataString());

        // Summary row 7 holds the website, which opens only after the dialog is confirmed; row 3
        // opens the school's introduction text.
        summary.performItemClick(null, 7, 7);
        assertEquals("打开网页", shadowOf(dialog()).getTitle().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("http://www.lyjxx.wx.example", waitForAction(Intent.ACTION_VIEW).getDataString());

        summary.performItemClick(null, 3, 3);
        Intent info = waitForStart(PrimarySchoolDetailInfoActivity.class);
        PrimarySchoolDetailInfoActivity infoScreen = start(PrimarySchoolDetailInfoActivity.class, info);
        waitForText(infoScreen, "学校简介");
        waitForText(infoScreen, "科创中心和室内体育馆");

        tiles.performItemClick(row(tiles, 0), 0, 0);
        // Tile 0 starts the map screen. The marker sits at the school's latitude, the camera
        // centres on its longitude, and the zoom is 19.
        PrimarySchoolMapActivity map = start(PrimarySchoolMapActivity.class, waitForStart(PrimarySchoolMapActivity.class));
        waitForText(map, "连元街小学");
        waitForText(map, "无锡市梁溪区连元街小学");
        com.baidu.mapapi.map.BaiduMap baidu = map.mvPrimarySchool.getMap();
        MarkerOptions marker = (MarkerOptions) baidu.getOverlays().get(0);
        assertEquals(31.5770, marker.getPosition().latitude, 1e-6);
        assertEquals(120.3010, baidu.getMapStatus().target.longitude, 1e-6);
        assertEquals(19.0f, baidu.getMapStatus().zoom, 0f);
    }

    @Test
    public void withoutADistrictImageTheTilesAfterItKeepTheirOwnAction() {
        // An empty district-image path removes that tile, which drops the tile count from six to
        // five.
        server.store.find("primarySchools", "schoolId", "1").put("schoolDistrictPath", "");
        PrimarySchoolDetailActivity screen = start(PrimarySchoolDetailActivity.class, detailIntent("PUBLIC_SCHOOL", "1"));
        waitForText(screen, "浏览");
        AbsListView tiles = screen.findViewById(R.id.mgv_primary_school);
        assertEquals(5, tiles.getAdapter().getCount());
        // With the district tile gone, position 4 is the last tile. Within a second its click must
        // start no activity and show no toast, so it keeps its own action.
        tiles.performItemClick(row(tiles, 4), 4, 4);
        run(1000);
        assertEquals(null, nextStarted());
        assertEquals(null, lastToast());
    }

    @Test
    public void compareShowsTheValuesOfTwoChosenSchools() {
        PrimarySchoolCompareActivity screen = start(PrimarySchoolCompareActivity.class);
        EditText one = screen.findViewById(R.id.tv_primary_school_compare_first);
        EditText two = screen.findViewById(R.id.tv_primary_school_compare_two);
        View send = screen.findViewById(R.id.tv_school_compare_send);

        two.setText("伦敦");
        screen.findViewById(R.id.iv_primary_school_two).performClick();
        waitForToast("搜索不到含有该关键字的学校，请检查");

        one.setText("连元");
        screen.findViewById(R.id.iv_primary_school_one).performClick();
        // A keyword with matches opens a list dialog, and choosing an item writes that school's
        // short name into the field.
        waitUntil("choice of schools", () -> dialog() != null && dialog().isShowing());
        shadowOf(dialog()).clickOnItem(0);
        assertEquals("连元街小学", one.getText().toString());
        send.performClick();
        // Sending with only the first school chosen is refused with a toast.
        waitForToast("请选择第二所学校");

        two.setText("外国语");
        screen.findViewById(R.id.iv_primary_school_two).performClick();
        // Waits for a showing choice list that holds exactly one match for the second keyword.
        waitUntil("second choice", () -> shadowOf(dialog()).getItems().length == 1 && dialog().isShowing());
        shadowOf(dialog()).clickOnItem(0);
        send.performClick();
        waitUntil("result", () -> screen.findViewById(R.id.ll_school_compare_result).getVisibility() == View.VISIBLE);
        ListView list = screen.findViewById(R.id.mlv_school_compare);
        waitUntil("7 rows", () -> rows(list) == 7);
        waitForText(screen, "新吴外国语小学");
        waitForText(screen, "356");
        waitForText(screen, "241");
        // Row 3 holds the fees, with each school's value in its own column.
        Object fee = list.getAdapter().getItem(3);
        assertEquals("免费", ((CompareResultShowModel) fee).getOneValue());
        assertEquals("每学期19800元", ((CompareResultShowModel) fee).getTwoValue());

        // an answer holding one school leaves the result shown as it was
        boolean[] asked = {false};
        // The flag lives in an array so the route lambda can set it; the replaced route answers
        // with a list of only one school.
        server.route("/schoolapp/api40/school/toSchoolComparison.json", req -> {
            asked[0] = true;
            return SchoolServer.ok("list", List.of(Store.row("shortName", "连元街小学")));
        });
        send.performClick();
        waitUntil("second compare", () -> asked[0]);
        // The extra second gives the reply time to be handled before the rows are counted again.
        // The earlier seven rows and the second school's name must remain.
        run(1000);
        assertEquals(7, rows(list));
        waitForText(screen, "新吴外国语小学");
    }

    @Test
    public void districtImagesExpandOpenFullSizeAndShare() {
        PrimarySchoolDrawActivity screen = start(PrimarySchoolDrawActivity.class);
        ListView list = screen.findViewById(R.id.xlv_draw_list);
        waitUntil("district images", () -> rows(list) == 5);
        waitForText(screen, "连元街小学");
        run(200);
        // Index 1 is the first school row after the header, and clicking its top bar expands the
        // row's image part.
        row(list, 1).findViewById(R.id.ll_primary_draw_top).performClick();
        run(200);
        View item = row(list, 1);
        assertEquals(View.VISIBLE, item.findViewById(R.id.ll_primary_draw).getVisibility());

        item.findViewById(R.id.iv_primary_draw).performClick();
        Intent full = waitForStart(MyNewPicassoActivity.class);
        // The full-size screen receives a local file path. That file must have the same name and
        // byte length as the server's image file, so the image was saved whole.
        File cached = new File(full.getExtras().getString("imgLocalPath"));
        assertEquals("district_lianyuan.png", cached.getName());
        assertEquals(new File("stubs/server/files/district_lianyuan.png").length(), cached.length());

        row(list, 1).findViewById(R.id.tv_primary_draw_share).performClick();
        OnekeyShare share = OnekeyShare.getLastShown();
        // The share link ends with the district-image path for school 1 and carries a fixed title.
        assertTrue(share.getUrl(), share.getUrl().endsWith("/schoolwap/school/toSchoolDistrictImg/1"));
        assertEquals("轻松一点,校园手绘地图，随时随地", share.getTitle());
    }

    @Test
    public void schoolTagsShowCountsTakeANewTagAndAnAgree() {
        loggedInAs("13800000001", "parent123");
        PrimarySchoolDetailActivity detail = start(PrimarySchoolDetailActivity.class, detailIntent("PUBLIC_SCHOOL", "1"));
        waitForText(detail, "浏览");
        AbsListView tiles = detail.findViewById(R.id.mgv_primary_school);
        // Tile 3 opens the tag screen for school 1, where each tag shows its name followed by its
        // agree count.
        tiles.performItemClick(row(tiles, 3), 3, 3);
        PrimarySchoolMemoryActivity screen = start(PrimarySchoolMemoryActivity.class, waitForStart(PrimarySchoolMemoryActivity.class));
        waitForText(screen, "百年名校 42");

        EditText input = screen.findViewById(R.id.et_primary_school_memory_input);
        input.setText("师资雄厚");
        // The counter shows how many characters are left out of eight: a four-character tag leaves
        // 4.
        assertEquals("4", ((TextView) screen.findViewById(R.id.tv_primary_school_memory_input_num)).getText().toString());
        click(screen.findViewById(R.id.tv_primary_school_memory_send));
        waitForToast("添加成功");
        waitForText(screen, "师资雄厚 1");
        // Once a tag is added, the input is cleared and the new tag appears with a count of 1.
        assertEquals("", input.getText().toString());
        input.setText("一所非常好的百年老校");
        // Input is cut to eight characters, so the ten typed become eight and the counter reaches
        // 0.
        assertEquals("一所非常好的百年", input.getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_primary_school_memory_input_num)).getText().toString());
        input.setText("");

        AbsListView grid = screen.findViewById(R.id.mgv_memory_list);
        int at = 1;
        assertEquals("书香校园", ((PrimarySchoolTagItemModel) grid.getAdapter().getItem(at)).getTagName());
        // The first agree raises the tag's count to 28. A second agree by the same user is
        // refused, and the stored count stays at 28.
        grid.performItemClick(row(grid, at), at, at);
        waitForToast("赞同成功");
        waitForText(screen, "书香校园 28");
        grid.performItemClick(row(grid, at), at, at);
        waitForToast("您已赞同过该标签");
        assertEquals("28", server.store.find("schoolTags", "tagName", "书香校园").get("agreeNum"));
    }

    @Test
    public void tagsNeedALoginAndAtMostEightCharacters() {
        PrimarySchoolMemoryListActivity screen = start(PrimarySchoolMemoryListActivity.class);
        ListView list = screen.findViewById(R.id.xlv_memory_tag);
        waitForText(screen, "百年名校 42");
        // Row 1 is the first school after the header. Without a login, both its add control and a
        // tag click lead to the login screen.
        row(list, 1).findViewById(R.id.tv_primary_school_memory_add).performClick();
        waitForStart(LoginActivity.class);
        AbsListView tags = row(list, 1).findViewById(R.id.mgv_memory_list);
        tags.performItemClick(row(tags, 0), 0, 0);
        waitForStart(LoginActivity.class);

        loggedInAs("13800000002", "teacher123");
        row(list, 1).findViewById(R.id.tv_primary_school_memory_add).performClick();
        ((EditText) shadowOf(dialog()).getView()).setText("一所非常好的百年老校");
        // After login, the add control opens a text dialog. A ten-character tag is refused with a
        // toast, and a three-character one is added with a count of 1.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("标签不能超过8个字");
        row(list, 1).findViewById(R.id.tv_primary_school_memory_add).performClick();
        ((EditText) shadowOf(dialog()).getView()).setText("离家近");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("添加成功");
        waitForText(screen, "离家近 1");
        // The stored tags grow only by the one accepted tag; the refused tag adds no row.
        assertEquals(11, server.store.table("schoolTags").size());
    }
}
