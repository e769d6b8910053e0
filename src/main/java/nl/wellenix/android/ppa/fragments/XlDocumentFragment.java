/*
 * Exposes the xldocuments XlDocumentFragment in this package, adding no behaviour.
 */
package nl.wellenix.android.ppa.fragments;

public class XlDocumentFragment extends nl.wellenix.android.ppa.xldocuments.XlDocumentFragment {}
