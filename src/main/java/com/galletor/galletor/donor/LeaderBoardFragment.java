/*
 * Shows a leaderboard of donors fetched from a server. onCreateView inflates the list, starts a
 * shimmer placeholder and sends one GET request through a new Volley queue.
 * LeadersResponseListener fills the shared donors list, hides the shimmer and sets the adapter,
 * and LeadersErrorListener takes no action. onCreate only copies the "param1" and "param2"
 * arguments into fields.
 */
package com.galletor.galletor.donor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galletor.galletor.CommonUtils;
import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.R;
import com.galletor.galletor.model.Leader;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;

import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

public class LeaderBoardFragment extends a.b.d.a.l{
    ShimmerLayout shimmer ;
    private String firstArg;
    private String secondArg;
    private LeaderBoardHost listener;
    /**
     * Lives as long as the fragment, not the view; each response refills it.
     */
    ArrayList<Leader> donors =new ArrayList<>();

    public LeaderBoardFragment() { }

    @Override
    public void onDetach() {
        super.onDetach();
        listener =null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_leader_boards, container, false);


        // The fixed title is only set when the host is EffectivenessMain; under other hosts the
        // action bar keeps its current title.
        if (b() instanceof EffectivenessMain)
            CommonUtils.setActionBarTitle(b(), "ابطال التطبيق");

        ListView listView = rootView.findViewById(R.id.list_do);
        shimmer =rootView.findViewById(R.id.shimmer_don);
        // The shimmer stops only when a response parses; on a network or parse error it keeps
        // running.
        shimmer.startShimmerAnimation();



        // The response listener gets listView directly because it is a local here and not kept in
        // a field.
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET,
                "https://app.example/api/v1/donors/leaders", null, new LeadersResponseListener(this, listView) , new LeadersErrorListener(this) );
        // Volley's policy here means a 5000 ms first timeout and one retry; with a multiplier of
        // 1.0, the retry's timeout grows to 5000 + 5000 = 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
        // A new request queue is created each time the view is created, so each return to this
        // screen fetches the list again.
        Volley.newRequestQueue(i()).add(request);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LeaderBoardHost)
            listener = (LeaderBoardHost) context;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (g() != null) {
            firstArg = g().getString("param1");
            secondArg = g().getString("param2");
        }

    }

    public interface LeaderBoardHost {

    }
}
