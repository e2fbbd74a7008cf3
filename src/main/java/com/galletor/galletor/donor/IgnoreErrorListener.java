package com.galletor.galletor.donor;

/**
 * Errors are dropped: no message, no retry, nothing dismissed.
 */
class IgnoreErrorListener implements b.a.a.q.a_2 {
            final EmergencyFragment host;
            IgnoreErrorListener(EmergencyFragment host)
            { this.host = host; }
            @Override
        public void a(b.a.a.v error){
        }
    }
