/*
 * An empty class in the refund report package, with no members.
 */
package com.Galbetra.sivajyothi.AdaptersandModels.RefundReport;

public class RefundReportModel {



}
