/*
 * Calls the operations of one remote SOAP sync service, each through a blocking method and an
 * AsyncTask-based variant. Each blocking method builds a request element, usually with passCode
 * and tokenID, sends it to url with timeOut, and turns the first property of the reply into a
 * typed result. It returns null on a fault, an exception or an empty reply. Faults and exceptions
 * also go to eventHandler when one is set. The async variants run the blocking method on a worker
 * thread and bracket it with started and ended callbacks, then pass any non-null result on with
 * the operation name. The fields url, timeOut, context and eventHandler are shared by every call
 * and are read when a request is built, so they must be set first.
 */
package com.ht.authorizedsyncclient;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Keeps no per-call state beyond its public fields; every request builds its own envelope and
 * transport, so overlapping calls do not share request or reply objects. A change to url or
 * timeOut still reaches a queued async task whose background step has not started yet.
 */
public class SyncService {

    public String NAMESPACE = "http://tempuri.org/";
    /**
     * Empty until a constructor or setUrl supplies the endpoint; each request is posted to the
     * value this field holds when the transport is created.
     */
    public String url = "";

    public WS_Enums.SoapProtocolVersion soapVersion;
    /**
     * Milliseconds, passed straight to the transport; the default 80000 is 80 seconds, while
     * setTimeOut and the timeout constructor take whole seconds instead.
     */
    public int timeOut = 80000;
    /**
     * Receives the started, ended, result and error callbacks. The short async overloads refuse to
     * run without it, and the blocking methods only report errors when it is non-null.
     */
    public IWsdl2CodeEvents eventHandler;
    /**
     * Read only by the contact list request, which hands it both to its transport and to the
     * VectorAppContact built from the reply; every constructor except the URL one leaves it null.
     */
    public Context context;

    // Default Constructor
    public SyncService() {
    }

    // Set URL Constructor
    public SyncService(Context context, String webServiceUrl) {
        // Leaves eventHandler null, so an instance built this way can make blocking calls, but the
        // short async overloads throw.
        this.context = context;
        url = webServiceUrl;
    }

    // Set Events Constructor
    public SyncService(IWsdl2CodeEvents eventHandler) {
        // No endpoint is set here, so setUrl must be called before any request is made.
        this.eventHandler = eventHandler;
    }

    // Set Events and URL Constructor
    public SyncService(IWsdl2CodeEvents eventHandler, String webServiceUrl) {
        this.eventHandler = eventHandler;
        url = webServiceUrl;
    }

    // Set Events and URL and timeouts Constructor
    public SyncService(IWsdl2CodeEvents eventHandler, String webServiceUrl, int SecondsTimeout) {
        this.eventHandler = eventHandler;
        url = webServiceUrl;
        // Goes through setTimeOut rather than storing the argument, so a value of 30 ends up as
        // 30000 milliseconds in timeOut.
        setTimeOut(SecondsTimeout);
    }

    // Set SecondsTimeout
    public void setTimeOut(int Seconds) {
        // Plain int arithmetic: 45 gives 45000, while any value above 2147483 goes past the int
        // range and wraps to a different number. Zero and negative values are passed on as zero
        // and negative.
        timeOut = Seconds * 1000;
    }

    // Set Url
    public void setUrl(String url) {
        // Applies to every request whose transport is created after this call, including async
        // tasks that are queued but not yet running.
        this.url = url;
    }

    // Async GetContactList
    public void GetContactListAsync(final String passCode, final String tokenID) throws Exception {
        // Only this short overload checks for a handler. The headers overload uses eventHandler in
        // each callback without a check, so calling it directly with no handler ends in a
        // NullPointerException in onPreExecute.
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");

        // A null headers list makes the blocking call pick the transport call that sends no extra
        // HTTP headers.
        GetContactListAsync(passCode, tokenID, null);
    }

    // Async GetContactList
    public void GetContactListAsync(final String passCode, final String tokenID, final List<HeaderProperty> headers) throws Exception {
        // The anonymous task captures the final arguments and reads this instance's fields when it
        // runs. AsyncTask runs onPreExecute and onPostExecute on the main thread and
        // doInBackground on a worker thread.
        AsyncTask<Void, Void, VectorAppContact> asyncTask = new AsyncTask<Void, Void, VectorAppContact>() {
            @Override
            protected void onPreExecute() {
                // Fires before the network work starts, so a UI can show progress; it is paired
                // with the ended callback in onPostExecute.
                eventHandler.Wsdl2CodeStartedRequest();
            }

            @Override
            protected VectorAppContact doInBackground(Void... voids) {
                // Runs off the main thread, so an error callback fired inside the blocking method
                // reaches eventHandler on this worker thread, not on the main thread like the
                // other callbacks.
                return GetContactList(passCode, tokenID, headers);
            }

            @Override
            protected void onPostExecute(VectorAppContact result) {
                // Fires every time the background step returns, null result or not, so each
                // started callback gets exactly one ended callback.
                eventHandler.Wsdl2CodeEndedRequest();
                // Null means a fault, an exception or a reply without properties. The first two
                // were already reported through Wsdl2CodeFinishedWithException. The third gets no
                // callback beyond the ended one.
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("GetContactList", result);
            }
        };
        // Every call creates and starts a new task, because an AsyncTask instance can be executed
        // only once.
        asyncTask.execute();
    }

    // Sync GetContactList
    public VectorAppContact GetContactList(String passCode, String tokenID) {

        // Passing null headers selects the plain transport call further down.
        return GetContactList(passCode, tokenID, null);
    }

    // Sync GetContactList
    public VectorAppContact GetContactList(String passCode, String tokenID, List<HeaderProperty> headers) {

        // A fresh envelope per call keeps concurrent requests from sharing body or reply state.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        // With implicitTypes set, ksoap2 writes the parameters without explicit type attributes,
        // and the dotNet flag switches it to the encoding style that .NET services expect.
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        // The element name must match the server operation exactly, and it must also agree with
        // the SOAP action string passed to the transport below.
        SoapObject request = new SoapObject("http://tempuri.org/", "GetContactList");

        // Set value of parameter for the request
        request.addProperty("passCode", passCode);
        // Properties are written in the order they are added, so passCode precedes tokenID in the
        // request body.
        request.addProperty("tokenID", tokenID);

        // The envelope serializes this object as its body when the transport sends it, so all
        // properties must be added before the call.
        envelope.setOutputSoapObject(request);
        // Unlike the other operations, this one uses the HttpTransportSE class from this package,
        // constructed with the context as well, and not the ksoap2 transport.
        HttpTransportSE transport = new HttpTransportSE(url, timeOut, context);
        // The debug flag is set on this transport only; the other operations leave theirs at its
        // default.
        transport.debug = true;
        try {
            // The SOAP action names the service interface and the operation and must stay in step
            // with the request element name. The headers overload also sends each HeaderProperty
            // as an HTTP header.
            if (headers != null)
                transport.call("http://tempuri.org/ISyncService/GetContactList", envelope, headers);
            else
                transport.call("http://tempuri.org/ISyncService/GetContactList", envelope);

            // When the parsed body is a fault, its faultstring becomes the message of a plain
            // Exception handed to the handler, and the method then falls through to return null.
            if (envelope.bodyIn instanceof SoapFault) {
                Exception ex = new Exception(((SoapFault) envelope.bodyIn).faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            } else {

                // A body of any other type makes this cast throw ClassCastException, which the
                // catch below reports like a transport error.
                SoapObject result = (SoapObject) envelope.bodyIn;
                // A reply with no properties leads straight to the null return, with no error
                // callback.
                if (result.getPropertyCount() > 0) {
                    // The first child is taken as the result element; if it is a primitive instead
                    // of a SoapObject, the cast fails and the catch reports it.
                    SoapObject j = (SoapObject) result.getProperty(0);
                    // Turning the raw reply into contacts is left to VectorAppContact, which is
                    // the only result type here that also receives the context.
                    return new VectorAppContact(j,context);
                }
            }

        } catch (Exception e) {
            // Network, timeout, XML parsing and cast failures all end here: each is reported when
            // a handler exists, printed, then swallowed, so the caller sees only null.
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();
        }

        // Reached after a fault, an exception or an empty reply, so callers of the blocking
        // methods must check for null.
        return null;
    }

    // Async IsUserAuthorized
    public void IsUserAuthorizedAsync(final String passCode, final String tokenID) throws Exception {
        // Same handler precondition as the other short async overloads; without it the call throws
        // before any task is created.
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");

        IsUserAuthorizedAsync(passCode, tokenID, null);
    }

    // Async IsUserAuthorized
    public void IsUserAuthorizedAsync(final String passCode, final String tokenID, final List<HeaderProperty> headers) throws Exception {
        // Delivers an Authority to Wsdl2CodeFinished tagged with the operation name, so one
        // handler shared by several operations can tell the results apart by that string.
        AsyncTask<Void, Void, Authority> asyncTask = new AsyncTask<Void, Void, Authority>() {
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }

            @Override
            protected Authority doInBackground(Void... voids) {
                return IsUserAuthorized(passCode, tokenID, headers);
            }

            @Override
            protected void onPostExecute(Authority result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // As in every async variant, a null result produces no Wsdl2CodeFinished call; the
                // handler learns of errors only through the exception callback.
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("IsUserAuthorized", result);
            }
        };
        asyncTask.execute();
    }

    // Sync IsUserAuthorized
    public Authority IsUserAuthorized(String passCode, String tokenID) {

        return IsUserAuthorized(passCode, tokenID, null);
    }

    // Sync IsUserAuthorized
    public Authority IsUserAuthorized(String passCode, String tokenID, List<HeaderProperty> headers) {

        // Request setup matches GetContactList; only the element name, the action string and the
        // result type differ.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        SoapObject request = new SoapObject("http://tempuri.org/", "IsUserAuthorized");

        // Set value of parameter for the request
        request.addProperty("passCode", passCode);
        request.addProperty("tokenID", tokenID);

        envelope.setOutputSoapObject(request);
        // This and every later operation use ksoap2's own HttpTransportSE, which takes only the
        // endpoint and the timeout in milliseconds.
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(url, timeOut);

        try {
            if (headers != null)
                transport.call("http://tempuri.org/ISyncService/IsUserAuthorized", envelope, headers);
            else
                transport.call("http://tempuri.org/ISyncService/IsUserAuthorized", envelope);

            // A fault leaves the handler informed but returns null, the same as an empty reply
            // would.
            if (envelope.bodyIn instanceof SoapFault) {
                Exception ex = new Exception(((SoapFault) envelope.bodyIn).faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            } else {

                SoapObject result = (SoapObject) envelope.bodyIn;
                if (result.getPropertyCount() > 0) {
                    SoapObject j = (SoapObject) result.getProperty(0);
                    // Only the first property of the reply is read; any further properties are
                    // ignored in this and every other operation.
                    return new Authority(j);
                }
            }

        } catch (Exception e) {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();
        }

        return null;
    }

    // Async CanExportContacts
    public void CanExportContactsAsync(final String passCode, final String tokenID) throws Exception {
        // Throws a checked Exception instead of starting the task when no handler is set.
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");

        CanExportContactsAsync(passCode, tokenID, null);
    }

    // Async CanExportContacts
    public void CanExportContactsAsync(final String passCode, final String tokenID, final List<HeaderProperty> headers) throws Exception {
        // Results reach the handler as ExportSettings under the tag CanExportContacts.
        AsyncTask<Void, Void, ExportSettings> asyncTask = new AsyncTask<Void, Void, ExportSettings>() {
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }

            @Override
            protected ExportSettings doInBackground(Void... voids) {
                return CanExportContacts(passCode, tokenID, headers);
            }

            @Override
            protected void onPostExecute(ExportSettings result) {
                eventHandler.Wsdl2CodeEndedRequest();
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("CanExportContacts", result);
            }
        };
        asyncTask.execute();
    }

    // Sync CanExportContacts
    public ExportSettings CanExportContacts(String passCode, String tokenID) {

        return CanExportContacts(passCode, tokenID, null);
    }

    // Sync CanExportContacts
    public ExportSettings CanExportContacts(String passCode, String tokenID, List<HeaderProperty> headers) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        // Sends the same two credentials as the other checks; the server decides what to grant.
        SoapObject request = new SoapObject("http://tempuri.org/", "CanExportContacts");

        // Set value of parameter for the request
        request.addProperty("passCode", passCode);
        request.addProperty("tokenID", tokenID);

        envelope.setOutputSoapObject(request);
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(url, timeOut);

        try {
            if (headers != null)
                transport.call("http://tempuri.org/ISyncService/CanExportContacts", envelope, headers);
            else
                transport.call("http://tempuri.org/ISyncService/CanExportContacts", envelope);

            if (envelope.bodyIn instanceof SoapFault) {
                Exception ex = new Exception(((SoapFault) envelope.bodyIn).faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            } else {

                SoapObject result = (SoapObject) envelope.bodyIn;
                if (result.getPropertyCount() > 0) {
                    SoapObject j = (SoapObject) result.getProperty(0);
                    // ExportSettings is built straight from the first reply element, without the
                    // context.
                    return new ExportSettings(j);
                }
            }

        } catch (Exception e) {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();
        }

        return null;
    }

    // Async GetHeadingLabels
    public void GetHeadingLabelsAsync(final String passCode, final String tokenID) throws Exception {
        // Same handler check as every short async overload.
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");

        GetHeadingLabelsAsync(passCode, tokenID, null);
    }

    // Async GetHeadingLabels
    public void GetHeadingLabelsAsync(final String passCode, final String tokenID, final List<HeaderProperty> headers) throws Exception {
        // Results reach the handler as VectorHeadingLabels under the tag GetHeadingLabels.
        AsyncTask<Void, Void, VectorHeadingLabels> asyncTask = new AsyncTask<Void, Void, VectorHeadingLabels>() {
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }

            @Override
            protected VectorHeadingLabels doInBackground(Void... voids) {
                return GetHeadingLabels(passCode, tokenID, headers);
            }

            @Override
            protected void onPostExecute(VectorHeadingLabels result) {
                eventHandler.Wsdl2CodeEndedRequest();
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("GetHeadingLabels", result);
            }
        };
        asyncTask.execute();
    }

    // Sync GetHeadingLabels
    public VectorHeadingLabels GetHeadingLabels(String passCode, String tokenID) {

        return GetHeadingLabels(passCode, tokenID, null);
    }

    // Sync GetHeadingLabels
    public VectorHeadingLabels GetHeadingLabels(String passCode, String tokenID, List<HeaderProperty> headers) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        // The element name and the action string below must be renamed together if the operation
        // changes.
        SoapObject request = new SoapObject("http://tempuri.org/", "GetHeadingLabels");

        // Set value of parameter for the request
        request.addProperty("passCode", passCode);
        request.addProperty("tokenID", tokenID);

        envelope.setOutputSoapObject(request);
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(url, timeOut);

        try {
            if (headers != null)
                transport.call("http://tempuri.org/ISyncService/GetHeadingLabels", envelope, headers);
            else
                transport.call("http://tempuri.org/ISyncService/GetHeadingLabels", envelope);

            if (envelope.bodyIn instanceof SoapFault) {
                Exception ex = new Exception(((SoapFault) envelope.bodyIn).faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            } else {

                SoapObject result = (SoapObject) envelope.bodyIn;
                if (result.getPropertyCount() > 0) {
                    SoapObject j = (SoapObject) result.getProperty(0);
                    // The first reply element is handed as a whole to VectorHeadingLabels to read.
                    return new VectorHeadingLabels(j);
                }
            }

        } catch (Exception e) {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();
        }

        return null;
    }

    // Async GetMainFilterSettings
    public void GetMainFilterSettingsAsync(final String passCode, final String tokenID) throws Exception {
        // Throws when no handler is set, before any task is created.
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");

        GetMainFilterSettingsAsync(passCode, tokenID, null);
    }

    // Async GetMainFilterSettings
    public void GetMainFilterSettingsAsync(final String passCode, final String tokenID, final List<HeaderProperty> headers) throws Exception {
        // Results reach the handler as VectorFilterSettings under the tag GetMainFilterSettings.
        AsyncTask<Void, Void, VectorFilterSettings> asyncTask = new AsyncTask<Void, Void, VectorFilterSettings>() {
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }

            @Override
            protected VectorFilterSettings doInBackground(Void... voids) {
                return GetMainFilterSettings(passCode, tokenID, headers);
            }

            @Override
            protected void onPostExecute(VectorFilterSettings result) {
                eventHandler.Wsdl2CodeEndedRequest();
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("GetMainFilterSettings", result);
            }
        };
        asyncTask.execute();
    }

    // Sync GetMainFilterSettings
    public VectorFilterSettings GetMainFilterSettings(String passCode, String tokenID) {

        return GetMainFilterSettings(passCode, tokenID, null);
    }

    // Sync GetMainFilterSettings
    public VectorFilterSettings GetMainFilterSettings(String passCode, String tokenID, List<HeaderProperty> headers) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        // Same two credential parameters as the other settings operations.
        SoapObject request = new SoapObject("http://tempuri.org/", "GetMainFilterSettings");

        // Set value of parameter for the request
        request.addProperty("passCode", passCode);
        request.addProperty("tokenID", tokenID);

        envelope.setOutputSoapObject(request);
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(url, timeOut);

        try {
            if (headers != null)
                transport.call("http://tempuri.org/ISyncService/GetMainFilterSettings", envelope, headers);
            else
                transport.call("http://tempuri.org/ISyncService/GetMainFilterSettings", envelope);

            if (envelope.bodyIn instanceof SoapFault) {
                Exception ex = new Exception(((SoapFault) envelope.bodyIn).faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            } else {

                SoapObject result = (SoapObject) envelope.bodyIn;
                if (result.getPropertyCount() > 0) {
                    SoapObject j = (SoapObject) result.getProperty(0);
                    // VectorFilterSettings receives the first reply element as is.
                    return new VectorFilterSettings(j);
                }
            }

        } catch (Exception e) {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();
        }

        return null;
    }

    // Async GetFilterItems
    public void GetFilterItemsAsync(final String passCode, final String tokenID, final String filterCode) throws Exception {
        // The handler check comes before filterCode is used, so a missing handler fails the same
        // way here as elsewhere.
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");

        // filterCode is passed through unchanged to the async overload and from there to the
        // blocking call.
        GetFilterItemsAsync(passCode, tokenID, filterCode, null);
    }

    // Async GetFilterItems
    public void GetFilterItemsAsync(final String passCode, final String tokenID, final String filterCode, final List<HeaderProperty> headers) throws Exception {
        // Results reach the handler as VectorFilterItems under the tag GetFilterItems.
        AsyncTask<Void, Void, VectorFilterItems> asyncTask = new AsyncTask<Void, Void, VectorFilterItems>() {
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }

            @Override
            protected VectorFilterItems doInBackground(Void... voids) {
                return GetFilterItems(passCode, tokenID, filterCode, headers);
            }

            @Override
            protected void onPostExecute(VectorFilterItems result) {
                eventHandler.Wsdl2CodeEndedRequest();
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("GetFilterItems", result);
            }
        };
        asyncTask.execute();
    }

    // Sync GetFilterItems
    public VectorFilterItems GetFilterItems(String passCode, String tokenID, String filterCode) {

        return GetFilterItems(passCode, tokenID, filterCode, null);
    }

    // Sync GetFilterItems
    public VectorFilterItems GetFilterItems(String passCode, String tokenID, String filterCode, List<HeaderProperty> headers) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        // This is the only operation with a third request parameter.
        SoapObject request = new SoapObject("http://tempuri.org/", "GetFilterItems");

        // Set value of parameter for the request
        request.addProperty("passCode", passCode);
        request.addProperty("tokenID", tokenID);
        // filterCode is written after the two credentials, following the order of the addProperty
        // calls.
        request.addProperty("filterCode", filterCode);

        envelope.setOutputSoapObject(request);
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(url, timeOut);

        try {
            if (headers != null)
                transport.call("http://tempuri.org/ISyncService/GetFilterItems", envelope, headers);
            else
                transport.call("http://tempuri.org/ISyncService/GetFilterItems", envelope);

            if (envelope.bodyIn instanceof SoapFault) {
                Exception ex = new Exception(((SoapFault) envelope.bodyIn).faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            } else {

                SoapObject result = (SoapObject) envelope.bodyIn;
                if (result.getPropertyCount() > 0) {
                    SoapObject j = (SoapObject) result.getProperty(0);
                    // VectorFilterItems reads the first reply element; an empty reply returns null
                    // instead.
                    return new VectorFilterItems(j);
                }
            }

        } catch (Exception e) {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();
        }

        return null;
    }

    // Async GetSyncSettings
    public void GetSyncSettingsAsync(final String passCode, final String tokenID) throws Exception {
        // Throws when no handler is set, like the other short async overloads.
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");

        GetSyncSettingsAsync(passCode, tokenID, null);
    }

    // Async GetSyncSettings
    public void GetSyncSettingsAsync(final String passCode, final String tokenID, final List<HeaderProperty> headers) throws Exception {
        // Results reach the handler as ScheduleSettings under the tag GetSyncSettings.
        AsyncTask<Void, Void, ScheduleSettings> asyncTask = new AsyncTask<Void, Void, ScheduleSettings>() {
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }

            @Override
            protected ScheduleSettings doInBackground(Void... voids) {
                return GetSyncSettings(passCode, tokenID, headers);
            }

            @Override
            protected void onPostExecute(ScheduleSettings result) {
                eventHandler.Wsdl2CodeEndedRequest();
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("GetSyncSettings", result);
            }
        };
        asyncTask.execute();
    }

    // Sync GetSyncSettings
    public ScheduleSettings GetSyncSettings(String passCode, String tokenID) {

        return GetSyncSettings(passCode, tokenID, null);
    }

    // Sync GetSyncSettings
    public ScheduleSettings GetSyncSettings(String passCode, String tokenID, List<HeaderProperty> headers) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        // Sends only the two credential parameters.
        SoapObject request = new SoapObject("http://tempuri.org/", "GetSyncSettings");

        // Set value of parameter for the request
        request.addProperty("passCode", passCode);
        request.addProperty("tokenID", tokenID);

        envelope.setOutputSoapObject(request);
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(url, timeOut);

        try {
            if (headers != null)
                transport.call("http://tempuri.org/ISyncService/GetSyncSettings", envelope, headers);
            else
                transport.call("http://tempuri.org/ISyncService/GetSyncSettings", envelope);

            if (envelope.bodyIn instanceof SoapFault) {
                Exception ex = new Exception(((SoapFault) envelope.bodyIn).faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            } else {

                SoapObject result = (SoapObject) envelope.bodyIn;
                if (result.getPropertyCount() > 0) {
                    SoapObject j = (SoapObject) result.getProperty(0);
                    // ScheduleSettings is built from the first reply element alone.
                    return new ScheduleSettings(j);
                }
            }

        } catch (Exception e) {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();
        }

        return null;
    }

    // Async IsBulkEmailAllowed
    public void IsBulkEmailAllowedAsync(final String passCode, final String tokenID) throws Exception {
        // Throws when no handler is set, before any task runs.
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");

        IsBulkEmailAllowedAsync(passCode, tokenID, null);
    }

    // Async IsBulkEmailAllowed
    public void IsBulkEmailAllowedAsync(final String passCode, final String tokenID, final List<HeaderProperty> headers) throws Exception {
        // Both the bulk email and the bulk SMS checks produce an AccessRight, so the callback tag
        // is what tells the two results apart.
        AsyncTask<Void, Void, AccessRight> asyncTask = new AsyncTask<Void, Void, AccessRight>() {
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }

            @Override
            protected AccessRight doInBackground(Void... voids) {
                return IsBulkEmailAllowed(passCode, tokenID, headers);
            }

            @Override
            protected void onPostExecute(AccessRight result) {
                eventHandler.Wsdl2CodeEndedRequest();
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("IsBulkEmailAllowed", result);
            }
        };
        asyncTask.execute();
    }

    // Sync IsBulkEmailAllowed
    public AccessRight IsBulkEmailAllowed(String passCode, String tokenID) {

        return IsBulkEmailAllowed(passCode, tokenID, null);
    }

    // Sync IsBulkEmailAllowed
    public AccessRight IsBulkEmailAllowed(String passCode, String tokenID, List<HeaderProperty> headers) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        // The element name and the action string below must match each other for this check.
        SoapObject request = new SoapObject("http://tempuri.org/", "IsBulkEmailAllowed");

        // Set value of parameter for the request
        request.addProperty("passCode", passCode);
        request.addProperty("tokenID", tokenID);

        envelope.setOutputSoapObject(request);
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(url, timeOut);

        try {
            if (headers != null)
                transport.call("http://tempuri.org/ISyncService/IsBulkEmailAllowed", envelope, headers);
            else
                transport.call("http://tempuri.org/ISyncService/IsBulkEmailAllowed", envelope);

            if (envelope.bodyIn instanceof SoapFault) {
                Exception ex = new Exception(((SoapFault) envelope.bodyIn).faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            } else {

                SoapObject result = (SoapObject) envelope.bodyIn;
                if (result.getPropertyCount() > 0) {
                    SoapObject j = (SoapObject) result.getProperty(0);
                    // AccessRight is built from the first reply element, exactly as in the SMS
                    // check.
                    return new AccessRight(j);
                }
            }

        } catch (Exception e) {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();
        }

        return null;
    }

    // Async IsBulkSmsAllowed
    public void IsBulkSmsAllowedAsync(final String passCode, final String tokenID) throws Exception {
        // Throws when no handler is set, like every short async overload.
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");

        IsBulkSmsAllowedAsync(passCode, tokenID, null);
    }

    // Async IsBulkSmsAllowed
    public void IsBulkSmsAllowedAsync(final String passCode, final String tokenID, final List<HeaderProperty> headers) throws Exception {
        // Uses the same AccessRight result type as the bulk email check, under the tag
        // IsBulkSmsAllowed.
        AsyncTask<Void, Void, AccessRight> asyncTask = new AsyncTask<Void, Void, AccessRight>() {
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }

            @Override
            protected AccessRight doInBackground(Void... voids) {
                return IsBulkSmsAllowed(passCode, tokenID, headers);
            }

            @Override
            protected void onPostExecute(AccessRight result) {
                eventHandler.Wsdl2CodeEndedRequest();
                // A handler that serves both bulk checks must switch on this tag, because the
                // result type is identical.
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("IsBulkSmsAllowed", result);
            }
        };
        asyncTask.execute();
    }

    // Sync IsBulkSmsAllowed
    public AccessRight IsBulkSmsAllowed(String passCode, String tokenID) {

        return IsBulkSmsAllowed(passCode, tokenID, null);
    }

    // Sync IsBulkSmsAllowed
    public AccessRight IsBulkSmsAllowed(String passCode, String tokenID, List<HeaderProperty> headers) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        // Only the element name and the action string differ from the bulk email request.
        SoapObject request = new SoapObject("http://tempuri.org/", "IsBulkSmsAllowed");

        // Set value of parameter for the request
        request.addProperty("passCode", passCode);
        request.addProperty("tokenID", tokenID);

        envelope.setOutputSoapObject(request);
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(url, timeOut);

        try {
            if (headers != null)
                transport.call("http://tempuri.org/ISyncService/IsBulkSmsAllowed", envelope, headers);
            else
                transport.call("http://tempuri.org/ISyncService/IsBulkSmsAllowed", envelope);

            if (envelope.bodyIn instanceof SoapFault) {
                Exception ex = new Exception(((SoapFault) envelope.bodyIn).faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            } else {

                SoapObject result = (SoapObject) envelope.bodyIn;
                if (result.getPropertyCount() > 0) {
                    SoapObject j = (SoapObject) result.getProperty(0);
                    // Same parsing as the email check: the first reply element, or null when there
                    // is none.
                    return new AccessRight(j);
                }
            }

        } catch (Exception e) {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();
        }

        return null;
    }

    // Async GetAppSettings
    public void GetAppSettingsAsync() throws Exception {
        // Needs the handler just like the credential-based operations do.
        if (eventHandler == null)
            throw new Exception("Async Methods Requires IWsdl2CodeEvents");

        // This operation takes no credentials, so only the headers list is forwarded.
        GetAppSettingsAsync(null);
    }

    // Async GetAppSettings
    public void GetAppSettingsAsync(final List<HeaderProperty> headers) throws Exception {
        // Results reach the handler as AppSettings under the tag GetAppSettings.
        AsyncTask<Void, Void, AppSettings> asyncTask = new AsyncTask<Void, Void, AppSettings>() {
            @Override
            protected void onPreExecute() {
                eventHandler.Wsdl2CodeStartedRequest();
            }

            @Override
            protected AppSettings doInBackground(Void... voids) {
                // Called without passCode or tokenID, since this request carries no parameters.
                return GetAppSettings(headers);
            }

            @Override
            protected void onPostExecute(AppSettings result) {
                eventHandler.Wsdl2CodeEndedRequest();
                if (result != null)
                    eventHandler.Wsdl2CodeFinished("GetAppSettings", result);
            }
        };
        asyncTask.execute();
    }

    // Sync GetAppSettings
    public AppSettings GetAppSettings() {

        return GetAppSettings(null);
    }

    // Sync GetAppSettings
    public AppSettings GetAppSettings(List<HeaderProperty> headers) {

        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.implicitTypes = true;
        envelope.dotNet = true;
        // No properties are added, so the request element is sent empty.
        SoapObject request = new SoapObject("http://tempuri.org/", "GetAppSettings");

        envelope.setOutputSoapObject(request);
        org.ksoap2.transport.HttpTransportSE transport = new org.ksoap2.transport.HttpTransportSE(url, timeOut);

        try {
            if (headers != null)
                transport.call("http://tempuri.org/ISyncService/GetAppSettings", envelope, headers);
            else
                transport.call("http://tempuri.org/ISyncService/GetAppSettings", envelope);

            if (envelope.bodyIn instanceof SoapFault) {
                Exception ex = new Exception(((SoapFault) envelope.bodyIn).faultstring);
                if (eventHandler != null)
                    eventHandler.Wsdl2CodeFinishedWithException(ex);
            } else {

                SoapObject result = (SoapObject) envelope.bodyIn;
                if (result.getPropertyCount() > 0) {
                    SoapObject j = (SoapObject) result.getProperty(0);
                    // AppSettings reads the first reply element, the same as the other results.
                    return new AppSettings(j);
                }
            }

        } catch (Exception e) {
            if (eventHandler != null)
                eventHandler.Wsdl2CodeFinishedWithException(e);
            e.printStackTrace();
        }

        // Like every operation here, returns null after a fault, an exception or an empty reply.
        return null;
    }
}
