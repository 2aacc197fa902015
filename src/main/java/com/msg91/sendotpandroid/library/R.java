package com.msg91.sendotpandroid.library;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int app_name = 2131820573;
    
    private string() {
    }
  }
  
  public static final class xml {
    public static final int configuration_http = 2132017153;
    
    private xml() {
    }
  }
}
