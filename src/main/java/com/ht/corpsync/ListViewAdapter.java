/*
 * Binds a list of contact maps to rows that show a photo, a name with the last name in bold, a job
 * title and a checkbox, and records which contacts the user ticks. Each row is a HashMap read by
 * keys such as email, mobile, photo, firstName and jobTitle. Ticking adds the row's email and
 * mobile to two static lists, which getView also reads to restore checkbox state on recycled
 * views; both lists are reset whenever a new adapter is built. Two private helpers cache a photo
 * under the app's files directory and load it from there.
 */
package com.ht.corpsync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListViewAdapter extends BaseAdapter implements Filterable, SectionIndexer
{

    /**
     * Static, so the selection can be read without the adapter instance; each tick adds one email
     * here and one mobile number to selected_phn_no.
     */
    public static List<String> selected_email;
    public static List<String> selected_phn_no;
    String f_name, m_name, l_name;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    ConnectionDetector cd;
    /**
     * Holds the row last bound or clicked; getView and the click listener both overwrite it before
     * reading it.
     */
    private HashMap<String, String> resultp = new HashMap<String, String>();
    private ArrayList<HashMap<String, String>> data;
    private static ViewHolder holder;
    public static ArrayList<Boolean> arrChecked;

    public ListViewAdapter(Context context, ArrayList<HashMap<String, String>> data)
    {

        this.context = context;
        cd = new ConnectionDetector(context);
        this.data = data;
        selected_email = new ArrayList<String>();
        selected_phn_no = new ArrayList<String>();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arrChecked = new ArrayList<Boolean>();
        for (int i = 0; i < this.data.size(); i++)
        {
            arrChecked.add(false);
        }

    }

    @Override
    public int getCount()
    {
        return data.size();
    }

    /**
     * Returns null for every position, and getItemId returns 0; rows are read straight from data
     * by position inside getView.
     */
    @Override
    public Object getItem(int position)
    {

        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        View vi = convertView;
        // Child views are inflated and looked up only for a new row; a recycled convertView
        // already carries its ViewHolder as its tag.
        if (convertView == null) {

            vi = inflater.inflate(R.layout.listview_item, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) vi.findViewById(R.id.tv_name);
            holder.tv_company = (TextView) vi.findViewById(R.id.tv_company);
            holder.pic = (ImageView) vi.findViewById(R.id.pic);
            holder.cb = (CheckBox) vi.findViewById(R.id.checkbox);
            vi.setTag(holder);
        }

        holder = (ViewHolder) vi.getTag();

        resultp = data.get(position);

        // The checkbox id carries the row position for the click listener
        holder.cb.setId(position);
        // A fresh listener is set on each bind because the view may now show a different row; the
        // listener looks the row up again by the checkbox id.
        holder.cb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                resultp = data.get(id);
                CheckBox cb = (CheckBox) v;

                // By the time onClick runs the checkbox has already toggled, so isChecked gives
                // the new state: unchecked removes the row's email and mobile, checked adds them.
                if (!cb.isChecked()) {
                    cb.setChecked(false);
                    if (selected_email.contains(resultp.get("email"))) {
                        selected_email.remove(resultp.get("email"));
                        selected_phn_no.remove(resultp.get("mobile"));
                    }

                } else {
                    cb.setChecked(true);
                    selected_email.add(resultp.get("email"));
                    selected_phn_no.add(resultp.get("mobile"));
                }
            }
        });


        // Checked state is recomputed from selected_email on every bind so a recycled row does not
        // keep another row's tick; two rows with the same email both show as checked.
        if (selected_email.contains(resultp.get("email"))) {
            holder.cb.setChecked(true);
        } else {
            holder.cb.setChecked(false);
        }

        String path = resultp.get("photo");

        // A missing or empty photo path shows the placeholder directly; otherwise Glide loads the
        // path and shows the placeholder until the image arrives.
        if (path != null && !path.isEmpty())
        {
            Glide.with(context).load(path)
                    .centerCrop()
                    .placeholder(R.drawable.no_picture)
                    .crossFade()
                    .into(holder.pic);
        }
        else
        {
            holder.pic.setImageResource(R.drawable.no_picture);
        }

        f_name = resultp.get("firstName");
        m_name = resultp.get("middleName");
        l_name = resultp.get("lastName");

        // Missing name parts become empty strings so the markup never contains the text null.
        if (f_name == null) {
            f_name = "";
        }

        if (m_name == null) {
            m_name = "";
        }

        if (l_name == null) {
            l_name = "";
        }

        // For firstName Ann, no middleName and lastName Lee this builds " Ann  <b>Lee</b>", which
        // Html.fromHtml renders with the last name in bold.
        String tv_name = " " + f_name + " " + m_name + " <b>" + l_name + "</b>";

        holder.tv_name.setText(Html.fromHtml(tv_name));

        String jobTitle =resultp.get("jobTitle");
        holder.tv_company.setText(jobTitle);

        return vi;
    }

    /**
     * The cache file name is the text after the last '/', so a url ending in /img/a.jpg maps to
     * a.jpg in the files directory; a cached file is shown, otherwise the image is downloaded when
     * online or the placeholder is set.
     */
    private void getLocalImage(String url, ImageView iv) {

        String fileName = url.substring(url.lastIndexOf('/') + 1);
        File localFile = new File(context.getFilesDir(), fileName);
        if (localFile.exists()) {
            Uri imagePath = Uri.fromFile(localFile);
            if (imagePath != null) {
                iv.setImageURI(imagePath);
            }
        } else if (cd.isConnectingToInternet()) {
            saveLocalImage(url, iv);
        } else {
            iv.setImageResource(R.drawable.no_picture);
        }
    }

    private void saveLocalImage(String url, ImageView iv) {
        // Glide delivers the image as encoded bytes on the main thread, so writing them to disk is
        // handed to an AsyncTask to keep file IO off that thread.
        Glide.with(context).load(url).asBitmap().toBytes().placeholder(R.drawable.no_picture).into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(final byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected Void doInBackground(Void... params) {

                        String fileName = url.substring(url.lastIndexOf('/') + 1);
                        File localFile = new File(context.getApplicationContext().getFilesDir(), fileName);

                        // An existing file with the same name is deleted and recreated, so the new
                        // download replaces it.
                        if (!localFile.exists()) {
                            try {
                                localFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            localFile.delete();
                            try {
                                localFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        File parent = localFile.getParentFile();
                        try {
                            // mkdirs returns false when the directory already exists, so the error
                            // is raised only if the parent is still not a directory afterwards.
                            if (!parent.mkdirs() && (!parent.exists() || !parent.isDirectory())) {
                                throw new IOException(
                                        "Cannot ensure parent directory for file "
                                                + localFile);
                            }
                            BufferedOutputStream s = new BufferedOutputStream(
                                    new FileOutputStream(localFile));
                            s.write(resource);

                            s.flush();
                            s.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    // Runs on the UI thread after the write and points the ImageView at the file,
                    // rebuilding the same file name from the url as the background step did.
                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        String fileName = url.substring(url.lastIndexOf('/') + 1);
                        File localFile = new File(context.getFilesDir(), fileName);
                        Uri imagePath = Uri.fromFile(localFile);
                        if (imagePath != null) {
                            iv.setImageURI(imagePath);
                        }
                    }

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }
                }.execute();
            }
        });
    }

    /**
     * Filtering and section indexing are not provided: getFilter and getSections return null, and
     * both position lookups return 0.
     */
    @Override
    public Filter getFilter()
    {
        return null;
    }

    @Override
    public Object[] getSections()
    {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex)
    {
        return 0;
    }

    @Override
    public int getSectionForPosition(int position)
    {
        return 0;
    }

    /**
     * Caches a row's child views in the row's tag so findViewById runs once per inflated view.
     */
    private static class ViewHolder
    {
        CheckBox cb;
        TextView tv_name, tv_company;
        ImageView pic;
    }

}
