package com.galletor.galletor.donors;

/**
 * Failures are ignored, so a failed point request leaves the screen as it is.
 */
class DonorPointsErrorListener implements b.a.a.q.a_2 {
   final DonorRowClickListener owner;

   DonorPointsErrorListener(DonorRowClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void a(b.a.a.v error) {
   }
}
