/*
 * Holds a list of CensusTermini entries exposed only through a getter, with no constructor
 * argument or setter to fill it.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.entity.CensusTermini;

import java.util.List;

public class ResultHotDestinationList {
  private List<CensusTermini> hotTerminiList;

  public List<CensusTermini> getHotTerminiList() {
    return hotTerminiList;
  }
}
