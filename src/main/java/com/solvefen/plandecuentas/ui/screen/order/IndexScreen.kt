/*
 * Renders the order list screen and each order card. IndexScreen collects paged orders from
 * OrderViewModel and keeps the scroll position across recreation. It wires two tab sets that
 * filter the list through the view model, one by sync status and one by order status. It also
 * hosts the navigation drawer, top bar, floating create button, loading overlay, timed alert and
 * create form, each driven by view model state. OrderCard shows one order with a colored sync
 * stripe and badge, a detail dialog, an edit action and a dropdown for report and delete.
 */
package com.solvefen.plandecuentas.ui.screen.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.paging.compose.collectAsLazyPagingItems
import com.solvefen.plandecuentas.R
import com.solvefen.plandecuentas.data.DropdownMenu
import com.solvefen.plandecuentas.data.Menu
import com.solvefen.plandecuentas.data.TabItem
import com.solvefen.plandecuentas.data.TextView
import com.solvefen.plandecuentas.data.orderData
import com.solvefen.plandecuentas.domain.OrderDomain
import com.solvefen.plandecuentas.entity.SyncStatus
import com.solvefen.plandecuentas.ui.components.MyAlertComponent
import com.solvefen.plandecuentas.ui.components.MyDropdownMenuComponent
import com.solvefen.plandecuentas.ui.components.MyFloatingButtonComponent
import com.solvefen.plandecuentas.ui.components.MyLoadingComponent
import com.solvefen.plandecuentas.ui.components.MyViewItemComponent
import com.solvefen.plandecuentas.util.formatDateLegacy
import com.solvefen.plandecuentas.viewModel.HomeViewModel
import com.solvefen.plandecuentas.viewModel.OrderViewModel
import com.solvefen.plandecuentas.viewModel.VehicleViewModel
import kotlinx.coroutines.delay

/**
 * Reusable icon slots for view, edit and more-options actions. Each loads a drawable resource and
 * gives it a Spanish content description for accessibility services.
 */
val viewServiceIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(id = R.drawable.baseline_visibility_24),
        contentDescription = "Ver servicio"
    )
}

val editServiceIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(id = R.drawable.baseline_edit_24),
        contentDescription = "Editar servicio"
    )
}

val moreOptionsIcon: @Composable (() -> Unit) = @Composable {
    Icon(
        painterResource(id = R.drawable.baseline_read_more_24),
        contentDescription = "Más opciones"
    )
}

/**
 * Composes the whole list screen. The three view models default to Hilt instances, and options is
 * handed unchanged to the top bar. The floating button, loading overlay, alert and create form are
 * emitted as siblings after the drawer, so their placement and stacking depend on the layout that
 * calls IndexScreen.
 */
@Composable
fun IndexScreen(
    navController: NavController,
    orderViewModel: OrderViewModel = hiltViewModel(),
    vehicleViewModel: VehicleViewModel = hiltViewModel(),
    homeViewModel: HomeViewModel = hiltViewModel(),
    options: List<DropdownMenu>
) {
    // Turns the view model's paging flow into LazyPagingItems. Calling refresh() on this object
    // reloads from the paging source, which the refreshTrigger collector below relies on.
    val lazyPagingItems = orderViewModel.orders.collectAsLazyPagingItems()
    // rememberSaveable with LazyListState.Saver restores the first visible item and its offset
    // after configuration changes and process recreation. Without it, the list would jump back to
    // the top on rotation.
    val listState = rememberSaveable(saver = LazyListState.Saver) {
        LazyListState()
    }
    val context = LocalContext.current

    // Keyed on Unit, so the collector starts once when IndexScreen enters composition and is
    // cancelled when it leaves. Every value emitted on refreshTrigger forces a paging refresh; the
    // emitted value itself is ignored.
    LaunchedEffect(Unit) {
        orderViewModel.refreshTrigger.collect {
            lazyPagingItems.refresh()
        }
    }

    // Each report file the view model emits is opened in a PDF viewer (openPdf).
    LaunchedEffect(Unit) {
        // The context is captured when the effect launches. Because the key is Unit, the collector
        // keeps that first context for as long as this screen stays composed.
        orderViewModel.pdfTrigger.collect(PdfOpenCollector(context))
    }

    // drawerState and scope are both handed to the drawer sheet and to the top bar, so both work
    // on the same drawer instance.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val menus = listOf(Menu.HomeScreen, Menu.VehicleScreen, Menu.OrderScreen)
    val navBackStackEntry = navController.currentBackStackEntryAsState().value
    // currentRoute is null until the back stack has an entry. orEmpty() below turns that null into
    // an empty string before it reaches DrawerSheetContent.
    val currentRoute = navBackStackEntry?.destination?.route
    // Search visibility survives recreation. The same MutableState object goes to both the top bar
    // and IndexContent, so a change made on either side is seen by the other.
    val showTextSearch = rememberSaveable {
        mutableStateOf(false)
    }

    // remember has no key, so these TabItem lambdas are built once and keep the orderViewModel
    // captured on first composition. Each sync tab maps to one SyncStatus value passed to
    // setSyncStatus.
    val tabsSync = remember{
        listOf(
            TabItem("REGISTRADOS") {
                orderViewModel.setSyncStatus(SyncStatus.SYNCED)
            },
            TabItem("POR SINCRONIZAR") {
                orderViewModel.setSyncStatus(SyncStatus.PENDING)
            },
            TabItem("CON ERROR") {
                orderViewModel.setSyncStatus(SyncStatus.ERROR)
            })
    }

    // Order-status tabs map each label to a status code passed as a string, in list order. For
    // example, the first tab, Recibido, sends "1", and the last tab, Entregado, sends "6".
    val tabsStatus = remember {
        listOf(
            TabItem("Recibido") {
                orderViewModel.setStatus("1")
            },
            TabItem("En diagnóstico") {
                orderViewModel.setStatus("2")
            },
            TabItem("En reparación") {
                orderViewModel.setStatus("3")
            },
            TabItem("En espera de repuesto") {
                orderViewModel.setStatus("4")
            },
            TabItem("Finalizado") {
                orderViewModel.setStatus("5")
            },
            TabItem("Entregado") {
                orderViewModel.setStatus("6")
            })
    }

    // The three StateFlows are collected into State objects and passed on as State rather than as
    // plain values. Their .value is therefore read inside IndexContent.
    val queryInput = orderViewModel.query.collectAsState()
    val tabSyncSelected = orderViewModel.tabSync.collectAsState()
    val tabStatusSelected = orderViewModel.tabStatus.collectAsState()

    ModalNavigationDrawer(
        drawerContent = {
            ModalDrawerSheet {
                // with(...) { Content() } calls Content with the DrawerSheetContent instance as
                // its receiver. The sheet receives the menu list, the route, the nav controller,
                // the scope, the drawer state and all three view models.
                with(DrawerSheetContent(menus, currentRoute.orEmpty(), navController,scope,homeViewModel,vehicleViewModel,orderViewModel,drawerState)) { Content() }
            }
        },
        drawerState = drawerState
    )
    {
        Scaffold(
            topBar = {
                TopBarContent(orderViewModel,scope,drawerState,options,showTextSearch).Content()
            }
        ) { innerPadding ->
            IndexContent(innerPadding,tabsSync,showTextSearch,lazyPagingItems,listState,tabSyncSelected,orderViewModel,tabStatusSelected,tabsStatus,queryInput)
        }
    }

    // The floating button only asks the view model to open the create form. The dialog appears
    // below once isOpenCreate becomes true.
    MyFloatingButtonComponent {
        orderViewModel.openCreateForm()
    }

    // The loading overlay follows state.isLoading directly and leaves composition as soon as the
    // flag turns false.
    if(orderViewModel.state.isLoading){
        MyLoadingComponent()
    }

    // The alert shows while state.message is non-empty. state.success is passed as statusAlert.
    if(orderViewModel.state.message.isNotEmpty()){
        MyAlertComponent(
            textAlert = orderViewModel.state.message,
            statusAlert = orderViewModel.state.success
        )

        // Keyed on the message text, so a new message restarts the 3000 ms countdown. When the
        // countdown ends, showAlert clears the message, which removes this block and its effect.
        // Setting the same text again while the alert is showing keeps the key unchanged, so the
        // countdown does not restart.
        LaunchedEffect(orderViewModel.state.message) {
            delay(3000)
            orderViewModel.showAlert(message = "", success = false)
        }
    }

    // The create form is shown while isOpenCreate is true. Its cancel and outside-tap callbacks
    // close it through setIsOpenCreate(false).
    if (orderViewModel.isOpenCreate) {
        FormScreen(
            title = "AGREGAR SERVICIO",
            isCreate = true,
            orderViewModel = orderViewModel,
            onOpenDialog = {
                orderViewModel.setIsOpenCreate(it)
            }
        )
    }
}

/**
 * Draws one order card. The detail-dialog flag uses plain remember, so it resets if the card
 * leaves composition, while the dropdown flag uses rememberSaveable. The label lists and menu
 * actions are rebuilt on every recomposition of the card.
 */
@Composable
fun OrderCard(item: OrderDomain, orderViewModel: OrderViewModel) {
    val openDialogView = remember {
        mutableStateOf(false)
    }

    // orderData builds label/text pairs from this order. FormScreen calls the same helper with an
    // empty OrderDomain, so the detail view and the form take their labels from one source.
    val vistaCampos = orderData(item)

    // Nine label/value rows for the detail dialog, in display order. The two free-text fields go
    // to observacionesItems instead.
    val datosVista = listOf(
        TextView(vistaCampos.receivedDate.label, vistaCampos.receivedDate.text),
        TextView(vistaCampos.deliveryDate.label, vistaCampos.deliveryDate.text),
        TextView(vistaCampos.estimatedCost.label, vistaCampos.estimatedCost.text),
        TextView(vistaCampos.finalCost.label, vistaCampos.finalCost.text),
        TextView(vistaCampos.status.label, vistaCampos.status.text),
        TextView(vistaCampos.priority.label, vistaCampos.priority.text),
        TextView(vistaCampos.userName.label, vistaCampos.userName.text),
        TextView(vistaCampos.createdAt.label, vistaCampos.createdAt.text),
        TextView(vistaCampos.updatedAt.label, vistaCampos.updatedAt.text)
    )

    val observacionesItems = listOf(
        TextView(vistaCampos.problemDescription.label, vistaCampos.problemDescription.text),
        TextView(vistaCampos.diagnosis.label, vistaCampos.diagnosis.text)
    )

    // The three when blocks list every SyncStatus value with no else branch. Adding a status value
    // stops them compiling until its color, text and icon are set.
    val statusColor: Color = when (item.syncStatus) {
        SyncStatus.SYNCED -> Color(0xFF20C997)
        SyncStatus.ERROR -> Color(0xFFC62828)
        SyncStatus.PENDING -> Color(0xFFF9A825)
    }
    val statusText = when (item.syncStatus){
        SyncStatus.SYNCED -> "Guardado"
        SyncStatus.ERROR -> "Fallido"
        SyncStatus.PENDING -> "Pendiente"
    }
    val statusIcon = when (item.syncStatus){
        SyncStatus.SYNCED -> R.drawable.baseline_check_circle_24
        SyncStatus.ERROR -> R.drawable.baseline_warning_24
        SyncStatus.PENDING -> R.drawable.baseline_hourglass_bottom_24
    }
    val openDropDown = rememberSaveable {
        mutableStateOf(false)
    }
    // Both menu actions capture this item's ids. The report action needs only vehicleId and id,
    // while delete also passes idLocal and status.
    val menus = listOf(
        DropdownMenu.DownloadOption(
            action = {
                orderViewModel.openReport(vehicleId = item.vehicleId, orderId = item.id)
            }),

        DropdownMenu.DeleteOption(
            action = {
                orderViewModel.deleteOrder(idLocal = item.idLocal, id = item.id, vehicleId = item.vehicleId, status = item.status)
            }),
    )

    Card(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .fillMaxWidth()
            .heightIn(min = 80.dp)
            .shadow(elevation = 4.dp, shape = RoundedCornerShape(6.dp)),
        shape = RoundedCornerShape(6.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.background),
    ) {
        // The inner Box uses matchParentSize, so it takes the card's measured size without
        // changing it. As a result, the 6.dp stripe spans the full height set by the Row content.
        Box(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(start = 0.dp)
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(6.dp)
                        .background(color = statusColor)
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The background is drawn between the two paddings. The 6.dp bottom gap
                    // therefore stays outside the colored badge, while the 10.dp and 3.dp padding
                    // sits inside it.
                    Box(
                        modifier = Modifier
                            .padding(bottom = 6.dp)
                            .background(statusColor, RoundedCornerShape(20))
                            .padding(horizontal = 10.dp, vertical = 3.dp)
                    ){
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(statusIcon),
                                contentDescription = "Text",
                                modifier = Modifier
                                    .size(20.dp)
                                    .padding(end = 4.dp),
                                tint = Color.White
                            )
                            Text(
                                text = statusText,
                                color = Color.White,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    Text(
                        text = "Servicio: ${item.orderNumber}",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // Both dates go through formatDateLegacy and are joined with a dash, received
                    // date first.
                    Text(
                        text = "${formatDateLegacy(item.receivedDate)} - ${formatDateLegacy(item.deliveryDate)}",
                        color = Color.Gray,
                        fontSize = 13.sp
                    )
                    // A null problem description shows as N/A.
                    Text(
                        text = item.problemDescription ?: "N/A",
                        color = Color.Gray,
                        fontSize = 13.sp
                    )
                    // The red error line appears only when syncError is non-null and not blank. An
                    // error made only of whitespace is hidden.
                    item.syncError?.let {
                        if(it.isNotBlank()){
                            Text(
                                text = it,
                                color = Color.Red,
                                fontSize = 13.sp
                            )
                        }
                    }
                }

                Column(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ){
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Info opens this card's detail dialog by setting the local flag. The
                        // dialog's onDismiss later writes back whatever value it receives.
                        IconButton(
                            onClick = {
                                openDialogView.value = true
                            }
                        ) {
                            Icon(
                                imageVector = Icons.Default.Info,
                                contentDescription = "Editar",
                                tint = Color(0xFF2BA44F),
                                modifier = Modifier.size(18.dp)
                            )
                        }

                        // The click handler is an OrderCardEditAction built from this view model
                        // and this item, so the edit path gets both.
                        IconButton(
                            onClick = OrderCardEditAction(orderViewModel, item)
                        ) {
                            Icon(
                                imageVector = Icons.Default.Edit,
                                contentDescription = "Editar",
                                tint = Color(0xFF1A73E8),
                                modifier = Modifier.size(18.dp)
                            )
                        }

                        IconButton(
                            onClick = {
                                openDropDown.value = true
                            }
                        ){
                            Icon(
                                imageVector = Icons.Default.MoreVert,
                                contentDescription = "menu",
                                tint = Color(0xFF403D39),
                                modifier = Modifier
                                    .padding(4.dp)
                            )
                        }
                        // The dropdown is open while openDropDown is true. The component reports
                        // each new open state through onClick, and that value is written straight
                        // back.
                        MyDropdownMenuComponent(
                            menus = menus,
                            openState = openDropDown.value,
                            onClick = {
                                openDropDown.value = it
                            }
                        )
                    }
                }
            }
        }
    }
    // The detail dialog shows datosVista as its data rows and observacionesItems as its
    // observation rows, both computed above.
    if(openDialogView.value){
        MyViewItemComponent(
            title = "DETALLE DEL SERVICIO",
            datos = datosVista,
            observaciones = observacionesItems,
            onDismiss = {
                openDialogView.value = it
            }
        )
    }

    // This flag is read inside every card; only the card whose order the form holds emits the
    // FormScreen, so one form opens however many cards are composed.
    if(orderViewModel.isOpenEdit && orderViewModel.state.stateIdLocal == item.idLocal){
        // Closing calls setIsOpenEdit, which changes the single flag that every card reads.
        FormScreen(
            title = "ACTUALIZAR SERVICIO",
            isCreate = false,
            orderViewModel = orderViewModel,
            onOpenDialog = {
                orderViewModel.setIsOpenEdit(it)
            }
        )
    }
}
