/*
 * Lists the frame drawables in a two-column grid and opens Editing_Activity with the chosen frame.
 * A static block fills frmList once per class load with 26 drawables, a through z. The same list
 * backs FrameGridAdapter and resolves taps, so grid order and tap position stay in step. Taps
 * arrive through RecyclerTouchListener rather than the adapter, and the extra named "position"
 * carries the drawable resource id, not the index.
 */
package fire.texts.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FrameGrid_activity extends AppCompatActivity {
    private Activity activity;
    RecyclerView recyclerView;

    /**
     * Being public and static, the list outlives every activity instance, so adding or removing
     * entries changes what each new grid shows.
     */
    public static List<getitem> frmList = new ArrayList<>();

    static {
        frmList.add(new getitem(R.drawable.a));
        frmList.add(new getitem(R.drawable.b));
        frmList.add(new getitem(R.drawable.c));
        frmList.add(new getitem(R.drawable.d));
        frmList.add(new getitem(R.drawable.e));
        frmList.add(new getitem(R.drawable.f));
        frmList.add(new getitem(R.drawable.g));
        frmList.add(new getitem(R.drawable.h));
        frmList.add(new getitem(R.drawable.i));
        frmList.add(new getitem(R.drawable.j));
        frmList.add(new getitem(R.drawable.k));
        frmList.add(new getitem(R.drawable.l));
        frmList.add(new getitem(R.drawable.m));
        frmList.add(new getitem(R.drawable.n));
        frmList.add(new getitem(R.drawable.o));
        frmList.add(new getitem(R.drawable.p));
        frmList.add(new getitem(R.drawable.q));
        frmList.add(new getitem(R.drawable.r));
        frmList.add(new getitem(R.drawable.s));
        frmList.add(new getitem(R.drawable.t));
        frmList.add(new getitem(R.drawable.u));
        frmList.add(new getitem(R.drawable.v));
        frmList.add(new getitem(R.drawable.w));
        frmList.add(new getitem(R.drawable.x));
        frmList.add(new getitem(R.drawable.y));
        frmList.add(new getitem(R.drawable.z));

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_grid_activity);
        toolbar = findViewById(R.id.tool_bar);
        toolbar.setTitle("Fire Text Photo Editor");
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });
        activity = this;

        recyclerView = findViewById(R.id.framerecyclerview);
        // Two spans per row, so positions 0 and 1 fill the first row, 2 and 3 the second, and so
        // on.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        FrameGridAdapter dataAdapter = new FrameGridAdapter(activity, frmList);
        recyclerView.setAdapter(dataAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(FrameGrid_activity.this, Editing_Activity.class);
                // For example, tapping the third cell sends the resource id of R.drawable.c.
                intent.putExtra("position", frmList.get(position).getImage());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }
}
