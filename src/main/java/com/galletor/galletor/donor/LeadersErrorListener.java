package com.galletor.galletor.donor;

class  LeadersErrorListener implements b.a.a.q.a_2 {
    final LeaderBoardFragment owner;

    LeadersErrorListener(LeaderBoardFragment fragment){
        owner =fragment;
    }

    /**
     * Errors are ignored, so the shimmer keeps showing and the list stays empty.
     */
    @Override
    public void a(b.a.a.v volleyError) {
    }
}
