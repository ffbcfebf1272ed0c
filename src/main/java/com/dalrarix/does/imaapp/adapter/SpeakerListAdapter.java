/*
 * Binds a list of speaker records to recycled card rows showing a name, an optional image, an
 * optional organisation and an optional number. Each bind attaches two click handlers. Tapping the
 * number asks for confirmation and then dials it. Tapping the card opens the detail screen with
 * the speaker's id. The adapter keeps the list it is given, so the item count and each bound row
 * follow that list by adapter position.
 */
package com.dalrarix.does.imaapp.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrarix.does.imaapp.R;
import com.dalrarix.does.imaapp.activity.DetailSpeakerActivity;
import com.dalrarix.does.imaapp.dao.SpeakerListDAO;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SpeakerListAdapter extends RecyclerView.Adapter<SpeakerListAdapter.MyViewHolder> {

    /**
     * Used for image loading, the dialog, toasts, the permission check and every startActivity
     * call.
     */
    private Context context;
    /**
     * Held by reference, so any change to it must be followed by a notify call on the adapter.
     */
    private ArrayList<SpeakerListDAO> speakerListDAOs;

    public SpeakerListAdapter(Context context, ArrayList<SpeakerListDAO> speakerListDAOs) {
        this.context = context;
        this.speakerListDAOs = speakerListDAOs;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflated unattached because RecyclerView adds the row itself; the layout must contain
        // every id MyViewHolder looks up.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vendor_list_row, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);

        return myViewHolder;
    }

    /**
     * Missing fields are expected as the literal text "null", not a Java null; a real null from
     * any checked getter would throw on equals.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.nameTv.setText(speakerListDAOs.get(position).getName());
        // The image value is appended to the fixed host prefix. Otherwise the default drawable is
        // set, so a recycled row never keeps the previous speaker's picture.
        if (!speakerListDAOs.get(position).getImage().equals("null")) {
            Picasso.with(context).load("http://speaker-images.example/" + speakerListDAOs.get(position).getImage())
                    .into(holder.speakerIv);
        } else {
            holder.speakerIv.setImageResource(R.drawable.prof_icon);
        }
        // Both branches set visibility because holders are reused; without VISIBLE here, a row
        // that once hid the organisation would stay hidden.
        if(!speakerListDAOs.get(position).getOrgName().equals("null")) {
            holder.memberTv.setVisibility(View.VISIBLE);
            holder.memberTv.setText(speakerListDAOs.get(position).getOrgName());
        } else {
            holder.memberTv.setVisibility(View.GONE);
        }

        if(!speakerListDAOs.get(position).getSpeakerNum().equals("null")) {
            holder.speakerNumTv.setVisibility(View.VISIBLE);
            holder.speakerNumTv.setText(speakerListDAOs.get(position).getSpeakerNum());
        } else {
            holder.speakerNumTv.setVisibility(View.GONE);
        }

        // A fresh listener replaces the one from the row's earlier use; position is captured at
        // bind time.
        holder.speakerNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

// set title
                alertDialogBuilder.setTitle("Do you want to call?");

// set dialog message
                alertDialogBuilder
                        .setMessage("yes or No!")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The guard checks the shown text, but the number dialled comes
                                // from the record: a number "5551234" becomes tel:5551234.
                                if (!holder.speakerNumTv.getText().toString().equals("") && !holder.speakerNumTv.getText().toString().equals("null")) {
                                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                                    callIntent.setData(Uri.parse("tel:" + speakerListDAOs.get(position).getSpeakerNum()));
                                    // Only place the call when CALL_PHONE has been granted
                                    if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        // Without the permission the handler ends here with no
                                        // call and no message.
                                        return;
                                    }
                                    context.startActivity(callIntent);
                                } else {
                                    Toast.makeText(context, "Call Not Allow", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Because setCancelable(false) is set above, only the two buttons
                                // close the dialog.
                                dialog.cancel();
                            }
                        });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();

            }
        });

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(context, DetailSpeakerActivity.class);
                // The detail screen must read the id under this exact "speaker_id" key.
                detailIntent.putExtra("speaker_id", speakerListDAOs.get(position).getSpeakerId());
                context.startActivity(detailIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return speakerListDAOs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv, memberTv, speakerNumTv;
        CircleImageView speakerIv;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            memberTv = (TextView) itemView.findViewById(R.id.memberTv);
            speakerNumTv = (TextView) itemView.findViewById(R.id.speakerNumTv);
            speakerIv = (CircleImageView) itemView.findViewById(R.id.speakerIv);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }
}
